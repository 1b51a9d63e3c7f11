/*
 * Seeds a small dictionary tree and a small trade tree through the cache service, under the keys
 * the management service builds. It then checks each lookup: child and parent lists, single items
 * and entity lookups, including items and entity keys that are absent. Keys that must be absent
 * are removed first, because the Redis data outlives each run.
 */
package com.fensatia.lz.core.cache.redis.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fensatia.lz.core.cache.redis.dto.SystemCacheDictDto;
import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;
import com.fensatia.lz.core.cache.redis.generator.bo.AdpressCacheKeyInfo;
import com.fensatia.lz.core.cache.redis.generator.impl.SimpleAdpressCacheKeyGenerator;
import com.fensatia.lz.core.common.constant.cache.CacheKeyConstant;
import com.fensatia.lz.core.utils.PropertiesUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Runs against the Redis server on localhost that redis.properties names.
 */
public class AdpressCacheManagementServiceImplTest {

    private final SimpleAdpressCacheKeyGenerator generator = new SimpleAdpressCacheKeyGenerator();

    private final AdpressCacheServiceImpl cacheService = new AdpressCacheServiceImpl();

    private String key(String function, String text) throws AdpressCacheException {
        return generator.generate(new AdpressCacheKeyInfo("EPOSTER", "CACHE", function, text));
    }

    @Test
    public void dictionaryAndTradeLookupsReadTheCachedTree() throws AdpressCacheException {
        // Settings load first because the Redis pool reads its host and port on first use.
        new PropertiesUtils().setPropertiesFilePaths(Arrays.asList("redis.properties"));
        cacheService.setAdpressCacheKeyGenerator(generator);
        AdpressCacheManagementServiceImpl management = new AdpressCacheManagementServiceImpl();
        management.setAdpressCacheService(cacheService);
        management.setKeyGenerator(generator);

        String item = CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_ITEM;
        cacheService.setString(key(item, "CASCADE_TREE_ITEM9001"), "{\"id\":9001,\"name\":\"区域\"}");
        cacheService.setString(key(item, "CASCADE_TREE_ITEM9002"),
                "{\"id\":9002,\"parentId\":9001,\"name\":\"设备\",\"entityId\":77,\"entityType\":2}");
        // Item 9003 carries only id and parentId.
        cacheService.setString(key(item, "CASCADE_TREE_ITEM9003"), "{\"id\":9003,\"parentId\":9001}");
        // 9004 is removed, so it is listed as a child but has no item, and the lookup must skip
        // it.
        cacheService.removeValue(key(item, "CASCADE_TREE_ITEM9004"));
        // Children are listed in the order 9003, 9004, 9002; with 9004 skipped, the result is
        // [9003, 9002] in that order, as the size and index checks below expect.
        cacheService.setList(key(CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_TREE, "CASCADE_TREE9001"),
                Arrays.asList("9003", "9004", "9002"));
        cacheService.setList(key(CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_INVERT_TREE, "CASCADE_INVERT_TREE9002"),
                Arrays.asList("9001"));
        cacheService.setString(key(CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_ENTITY, "CSCADE_ENTITY_TYPE2@77"),
                "{\"id\":9002,\"entityId\":77,\"entityType\":2}");
        // Clears the type 1 entry for entity 77, so only type 2 resolves and the type 1 lookup
        // returns null.
        cacheService.removeValue(key(CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_ENTITY, "CSCADE_ENTITY_TYPE1@77"));

        List<SystemCacheDictDto> children = management.getDictChildItem(9001L);
        assertEquals(2, children.size());
        assertEquals(Long.valueOf(9003L), children.get(0).getId());
        assertEquals("设备", children.get(1).getName());
        assertEquals(Long.valueOf(9001L), children.get(1).getParentId());
        assertEquals(Long.valueOf(77L), children.get(1).getEntityId());
        assertEquals(Integer.valueOf(2), children.get(1).getEntityType());
        // The parent list is read from the child's invert tree key, here from 9002 to 9001.
        assertEquals("区域", management.getDictParentItem(9002L).get(0).getName());
        assertEquals(Long.valueOf(9002L), management.getDictItemByEntityInfo(77L, 2).getId());
        assertNull(management.getDictItemByEntityInfo(77L, 1));
        assertNull(management.getDictItem(9004L));
        // No child list is written for 9004 here, and the lookup gives an empty list rather than
        // null.
        assertTrue(management.getDictChildItem(9004L).isEmpty());

        cacheService.setString(key(CacheKeyConstant.FUNCTION_CACHE_TRADE_ITEM, "TRADE_TREE_ITEM8002"),
                "{\"id\":8002,\"parentId\":8001,\"name\":\"零售\"}");
        cacheService.setList(key(CacheKeyConstant.FUNCTION_CACHE_TRADE_TREE, "TRADE_TREE8001"), Arrays.asList("8002"));
        cacheService.setList(key(CacheKeyConstant.FUNCTION_CACHE_TRADE_INVERT_TREE, "TRADE_INVERT_TREE8003"),
                Arrays.asList("8002"));
        assertEquals("零售", management.getTradeChildItem(8001L).get(0).getName());
        // The invert tree of 8003 lists 8002, so its first parent is item 8002, whose parentId is
        // 8001.
        assertEquals(Long.valueOf(8001L), management.getTradeParentItem(8003L).get(0).getParentId());
        assertEquals("零售", management.getTradeItem(8002L).getName());
    }

}
