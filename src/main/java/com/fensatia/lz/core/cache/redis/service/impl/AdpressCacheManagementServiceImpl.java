/*
 * Reads dictionary and trade trees out of the cache, where each node is a JSON string under an
 * item key and each parent-child link is a list of id strings under a tree or inverted-tree key.
 * Every key comes from getCacheKey, which puts the entity-specific text in the user part of an
 * AdpressCacheKeyInfo and lets keyGenerator format it. List lookups resolve each listed id through
 * the single-item lookup and skip ids whose entry is absent. adpressCacheService and keyGenerator
 * must both be set through their setters before any lookup, since nothing else assigns them.
 */
package com.fensatia.lz.core.cache.redis.service.impl;

import com.fensatia.lz.core.cache.redis.dto.SystemCacheDictDto;
import com.fensatia.lz.core.cache.redis.dto.SystemCacheTradeDto;
import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;
import com.fensatia.lz.core.cache.redis.generator.AdpressCacheKeyGenerator;
import com.fensatia.lz.core.cache.redis.generator.bo.AdpressCacheKeyInfo;
import com.fensatia.lz.core.cache.redis.service.AdpressCacheManagementService;
import com.fensatia.lz.core.cache.redis.service.AdpressCacheService;
import com.fensatia.lz.core.common.constant.cache.CacheKeyConstant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Adpress Cache Management Service implements
 */
public class AdpressCacheManagementServiceImpl implements AdpressCacheManagementService {

    /**
     * Adpress Cache Service
     */
    private AdpressCacheService adpressCacheService;

    /**
     * Adpress Cache Key Generator
     */
    private AdpressCacheKeyGenerator keyGenerator;

    /**
     * Reads the id list stored under the tree key for parentId, then fetches each child entry. The
     * result is never null, only possibly empty, and keeps the stored order minus missing entries.
     */
    @Override
    public List<SystemCacheDictDto> getDictChildItem(Long parentId) throws AdpressCacheException {
        List<SystemCacheDictDto> result = new ArrayList<SystemCacheDictDto>();
        // The id is appended to the property prefix as text, so a null parentId becomes the
        // literal "null" in the key.
        List<Long> idList = toLongList(adpressCacheService.getList(getCacheKey(CacheKeyConstant.PROPERTY_CASCADE_TREE
                + parentId, CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_TREE)));
        if (CollectionUtils.isNotEmpty(idList)) {
            for (Long id : idList) {
                // Each id costs one more cache read; an id whose item entry is missing or blank
                // yields null and is dropped rather than failing the whole list.
                SystemCacheDictDto dictItem = getDictItem(id);
                if (null != dictItem) {
                    result.add(dictItem);
                }
            }
        }
        return result;
    }

    /**
     * Same steps as getDictChildItem, but walks the inverted tree, listing the parents recorded
     * for childId.
     */
    @Override
    public List<SystemCacheDictDto> getDictParentItem(Long childId) throws AdpressCacheException {
        List<SystemCacheDictDto> result = new ArrayList<SystemCacheDictDto>();
        List<Long> idList = toLongList(adpressCacheService.getList(getCacheKey(
                CacheKeyConstant.PROPERTY_CASCADE_INVERT_TREE + childId,
                CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_INVERT_TREE)));
        if (CollectionUtils.isNotEmpty(idList)) {
            for (Long id : idList) {
                SystemCacheDictDto dictItem = getDictItem(id);
                if (null != dictItem) {
                    result.add(dictItem);
                }
            }
        }
        return result;
    }

    @Override
    public SystemCacheDictDto getDictItem(Long id) throws AdpressCacheException {
        // Item entries live under the item prefix plus id with the dictionary item function,
        // separate from the tree lists.
        String value = adpressCacheService.getString(getCacheKey(CacheKeyConstant.PROPERTY_CASCADE_TREE_ITEM + id,
                CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_ITEM));
        // An absent or blank value returns null; non-blank text must be JSON matching
        // SystemCacheDictDto, or Gson throws its own unchecked exception.
        if (StringUtils.isNotBlank(value)) {
            return new Gson().fromJson(value, SystemCacheDictDto.class);
        }
        return null;
    }

    @Override
    public SystemCacheDictDto getDictItemByEntityInfo(Long entityId, Integer entityType) throws AdpressCacheException {
        // Entity keys put the type before the id, joined by "@", so type 2 and id 15 give the
        // suffix "2@15".
        String value = adpressCacheService.getString(getCacheKey(CacheKeyConstant.PROPERTY_CASCADE_ENTITY_TREE
                + String.format("%s@%s", entityType, entityId), CacheKeyConstant.FUNCTION_CACHE_DICTIONARY_ENTITY));
        if (StringUtils.isNotBlank(value)) {
            return new Gson().fromJson(value, SystemCacheDictDto.class);
        }
        return null;
    }

    /**
     * Trade counterpart of getDictChildItem, using the trade tree prefix and function and
     * resolving ids through getTradeItem.
     */
    @Override
    public List<SystemCacheTradeDto> getTradeChildItem(Long parentId) throws AdpressCacheException {
        List<SystemCacheTradeDto> result = new ArrayList<SystemCacheTradeDto>();
        List<Long> idList = toLongList(adpressCacheService.getList(getCacheKey(CacheKeyConstant.PROPERTY_TRADE_TREE
                + parentId, CacheKeyConstant.FUNCTION_CACHE_TRADE_TREE)));
        if (CollectionUtils.isNotEmpty(idList)) {
            for (Long id : idList) {
                SystemCacheTradeDto tradeItem = getTradeItem(id);
                if (null != tradeItem) {
                    result.add(tradeItem);
                }
            }
        }
        return result;
    }

    /**
     * Trade counterpart of getDictParentItem, reading the inverted trade tree for childId.
     */
    @Override
    public List<SystemCacheTradeDto> getTradeParentItem(Long childId) throws AdpressCacheException {
        List<SystemCacheTradeDto> result = new ArrayList<SystemCacheTradeDto>();
        List<Long> idList = toLongList(adpressCacheService.getList(getCacheKey(
                CacheKeyConstant.PROPERTY_TRADE_INVERT_TREE + childId,
                CacheKeyConstant.FUNCTION_CACHE_TRADE_INVERT_TREE)));
        if (CollectionUtils.isNotEmpty(idList)) {
            for (Long id : idList) {
                SystemCacheTradeDto tradeItem = getTradeItem(id);
                if (null != tradeItem) {
                    result.add(tradeItem);
                }
            }
        }
        return result;
    }

    @Override
    public SystemCacheTradeDto getTradeItem(Long id) throws AdpressCacheException {
        // Same lookup-and-parse steps as getDictItem, with the trade item prefix and function,
        // decoding into SystemCacheTradeDto.
        String value = adpressCacheService.getString(getCacheKey(CacheKeyConstant.PROPERTY_TRADE_TREE_ITEM + id,
                CacheKeyConstant.FUNCTION_CACHE_TRADE_ITEM));
        if (StringUtils.isNotBlank(value)) {
            return new Gson().fromJson(value, SystemCacheTradeDto.class);
        }
        return null;
    }

    /**
     * Transfer string list to long list
     * 
     * @param ids
     *            string list
     * @return long list
     */
    private List<Long> toLongList(List<String> ids) {
        // A null or empty input gives an empty list, so callers can iterate the result without a
        // null check.
        List<Long> longList = new ArrayList<Long>();
        if (CollectionUtils.isNotEmpty(ids)) {
            for (String id : ids) {
                // Long.valueOf throws NumberFormatException for any entry that is not a decimal
                // long, and that unchecked error aborts the whole lookup.
                longList.add(Long.valueOf(id));
            }
        }
        return longList;
    }

    /**
     * Get the cache key string
     * 
     * @param key
     *            the key string
     * @param function
     *            the function type
     * @return cache key string
     */
    private String getCacheKey(String key, String function) throws AdpressCacheException {
        // The entity-specific text fills the user slot, so with SimpleAdpressCacheKeyGenerator the
        // key reads application-module-function-key, using the values of APPLICATION_EPOSTER and
        // MODULE_CACHE. The constructor validates the three required parts, so a blank function
        // constant makes this throw AdpressCacheException before any cache read.
        return keyGenerator.generate(new AdpressCacheKeyInfo(CacheKeyConstant.APPLICATION_EPOSTER,
                CacheKeyConstant.MODULE_CACHE, function, key));
    }

    public AdpressCacheService getAdpressCacheService() {
        return adpressCacheService;
    }

    public void setAdpressCacheService(AdpressCacheService adpressCacheService) {
        this.adpressCacheService = adpressCacheService;
    }

    public AdpressCacheKeyGenerator getKeyGenerator() {
        return keyGenerator;
    }

    public void setKeyGenerator(AdpressCacheKeyGenerator keyGenerator) {
        this.keyGenerator = keyGenerator;
    }

}
