/*
 * Declares read-only lookups of cached dictionary and trade entries: one entry by id, the children
 * under a parent id and the parents of a child id. For dictionaries only, it also finds an entry
 * by entity id and entity type. Every method may throw AdpressCacheException.
 */
package com.fensatia.lz.core.cache.redis.service;

import com.fensatia.lz.core.cache.redis.dto.SystemCacheDictDto;
import com.fensatia.lz.core.cache.redis.dto.SystemCacheTradeDto;
import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;

import java.util.List;

/**
 * Adpress Cache Management Service
 */
public interface AdpressCacheManagementService {

    List<SystemCacheDictDto> getDictChildItem(Long parentId) throws AdpressCacheException;

    List<SystemCacheDictDto> getDictParentItem(Long childId) throws AdpressCacheException;

    SystemCacheDictDto getDictItem(Long id) throws AdpressCacheException;

    SystemCacheDictDto getDictItemByEntityInfo(Long entityId, Integer entityType) throws AdpressCacheException;

    List<SystemCacheTradeDto> getTradeChildItem(Long parentId) throws AdpressCacheException;

    List<SystemCacheTradeDto> getTradeParentItem(Long childId) throws AdpressCacheException;

    SystemCacheTradeDto getTradeItem(Long id) throws AdpressCacheException;

}
