package com.fensatia.lz.core.cache.redis.generator;

import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;
import com.fensatia.lz.core.cache.redis.generator.bo.AdpressCacheKeyInfo;

/**
 * Redis key generator
 */
public interface AdpressCacheKeyGenerator {

    /**
     * Generate cache key string from cache key info
     * 
     * @param cacheKeyInfo
     *            cache key info
     * @return the cache key string
     */
    String generate(AdpressCacheKeyInfo cacheKeyInfo) throws AdpressCacheException;

    /**
     * Parse cache key string to cache key info object
     * 
     * @param key
     *            the key string
     * @return cache key info
     * @throws AdpressCacheException
     *             the exception when parsing the cache key
     */
    AdpressCacheKeyInfo parser(String key) throws AdpressCacheException;

}
