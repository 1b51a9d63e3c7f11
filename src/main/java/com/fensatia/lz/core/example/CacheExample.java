/*
 * Runnable walk-through that wires a cache service and a management service to one shared key
 * generator, writes three dictionary items and a child list into Redis, then prints what the
 * management service reads back. Every write goes through key(), so its keys match the ones the
 * management lookups build; a key built any other way would simply not be found. It needs a
 * reachable Redis named by redis.properties.
 */
package com.fensatia.lz.core.example;

import com.fensatia.lz.core.cache.redis.dto.SystemCacheDictDto;
import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;
import com.fensatia.lz.core.cache.redis.generator.AdpressCacheKeyGenerator;
import com.fensatia.lz.core.cache.redis.generator.bo.AdpressCacheKeyInfo;
import com.fensatia.lz.core.cache.redis.generator.impl.SimpleAdpressCacheKeyGenerator;
import com.fensatia.lz.core.cache.redis.service.impl.AdpressCacheManagementServiceImpl;
import com.fensatia.lz.core.cache.redis.service.impl.AdpressCacheServiceImpl;
import com.fensatia.lz.core.common.constant.cache.CacheKeyConstant;
import com.fensatia.lz.core.utils.PropertiesUtils;
import com.google.gson.Gson;

import java.util.Arrays;

/**
 * Example caller: joins the services as a caller of the library does, caches a small dictionary
 * tree in the running Redis and prints what the management service reads back.
 */
public class CacheExample {

    /**
     * Key generator shared by the writes below and the services
     */
    private static final AdpressCacheKeyGenerator keyGenerator = new SimpleAdpressCacheKeyGenerator();

    public static void main(String[] args) throws AdpressCacheException {
        // Must come before any cache call, because the Redis pool is created on first use from the
        // host and port these settings supply.
        new PropertiesUtils().setPropertiesFilePaths(Arrays.asList("redis.properties"));
        AdpressCacheServiceImpl cacheService = new AdpressCacheServiceImpl();
        // Both services get the same generator, so the management service derives the same keys
        // that the writes below use.
        cacheService.setAdpressCacheKeyGenerator(keyGenerator);
        AdpressCacheManagementServiceImpl managementService = new AdpressCacheManagementServiceImpl();
        managementService.setAdpressCacheService(cacheService);
        managementService.setKeyGenerator(keyGenerator);

        Gson gson = new Gson();
        SystemCacheDictDto zone = dictItem(1L, null, "华东区", 10L, CacheKeyConstant.ZONE_TYPE);
        SystemCacheDictDto merchant = dictItem(2L, 1L, "上海商户", 20L, CacheKeyConstant.MERCHANT_TYPE);
        SystemCacheDictDto device = dictItem(3L, 1L, "一号设备", 30L, CacheKeyConstant.DEVICE_TYPE);
        // Each item is stored twice as the same JSON: once under its id, and once under its entity
        // type and entity id joined by '@' (the device under its type followed by @30), so it can
        // be found either way.
        for (SystemCacheDictDto item : Arrays.asList(zone, merchant, device)) {
            cacheService.setString(key(CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_ITEM,
                    CacheKeyConstant.PROPERTY_CASCADE_TREE_ITEM + item.getId()), gson.toJson(item));
            cacheService.setString(key(CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_ENTITY,
                    CacheKeyConstant.PROPERTY_CASCADE_ENTITY_TREE + item.getEntityType() + "@" + item.getEntityId()),
                    gson.toJson(item));
        }
        // The children of zone 1 are listed by id as strings, in order, so getDictChildItem(1)
        // should print the merchant and then the device.
        cacheService.setList(key(CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_TREE,
                CacheKeyConstant.PROPERTY_CASCADE_TREE + zone.getId()), Arrays.asList("2", "3"));

        System.out.println("children of 1: " + gson.toJson(managementService.getDictChildItem(1L)));
        // Found through the entity key written in the loop, so this prints the device item with id
        // 3.
        System.out.println("device 30: "
                + gson.toJson(managementService.getDictItemByEntityInfo(30L, CacheKeyConstant.DEVICE_TYPE)));
    }

    /**
     * The key under which the management service reads the given text of the given function
     */
    private static String key(String function, String text) throws AdpressCacheException {
        return keyGenerator.generate(new AdpressCacheKeyInfo(CacheKeyConstant.APPLICATION_EPOSTER,
                CacheKeyConstant.MODULE_CACHE, function, text));
    }

    /**
     * A dictionary item with the given fields
     */
    private static SystemCacheDictDto dictItem(Long id, Long parentId, String name, Long entityId, Integer entityType) {
        SystemCacheDictDto item = new SystemCacheDictDto();
        item.setId(id);
        item.setParentId(parentId);
        item.setName(name);
        item.setEntityId(entityId);
        item.setEntityType(entityType);
        return item;
    }

}
