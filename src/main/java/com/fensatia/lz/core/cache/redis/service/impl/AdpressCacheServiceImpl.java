/*
 * Wraps Redis string, hash and list storage behind a cache service that checks its arguments,
 * picks a Redis database for each key and rewraps exceptions raised during each Redis call as
 * AdpressCacheException. Each operation validates its input, asks the key generator's parser for
 * the key's database index, then hands the work to the static RedisUtils helpers. Writes that take
 * no explicit lifetime use the shared defaultCacheSeconds field. The key generator must be
 * injected through its setter before any call that reaches a key lookup, because getDatabaseIndex
 * dereferences it.
 */
package com.fensatia.lz.core.cache.redis.service.impl;

import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;
import com.fensatia.lz.core.cache.redis.generator.AdpressCacheKeyGenerator;
import com.fensatia.lz.core.cache.redis.service.AdpressCacheService;
import com.fensatia.lz.core.utils.RedisUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class AdpressCacheServiceImpl implements AdpressCacheService {

    /**
     * Lifetime for the overloads without cacheSeconds: 60*60*24 = 86400 seconds per day, times 2 =
     * 172800 seconds, i.e. two days; it can be changed through setDefaultCacheSeconds.
     */
    private int defaultCacheSeconds = 60 * 60 * 24 * 2;

    /**
     * Decides which Redis database a key belongs to; it stays null until
     * setAdpressCacheKeyGenerator is called.
     */
    private AdpressCacheKeyGenerator adpressCacheKeyGenerator;


    @Override
    public void setString(String key, String value) throws AdpressCacheException {
        this.setString(key, value, this.defaultCacheSeconds);
    }

    @Override
    public void setString(String key, String value, int cacheSeconds) throws AdpressCacheException {
        // StringUtils.isBlank treats null, empty and whitespace-only strings as blank, so none of
        // them can be stored as a key or a value here.
        if (!StringUtils.isBlank(key) && !StringUtils.isBlank(value)) {
            try {
                // The database index is computed inside the try, so an exception from the key
                // parser is also caught below and rewrapped with the key and value in its message.
                RedisUtils.addStringToJedis(this.getDatabaseIndex(key), key, value, cacheSeconds);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // The original exception is only printed; the thrown exception carries its message
                // text but not the exception itself as a cause.
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s, [%s] %s", "KEY", key, "VALUE", value, "MESSAGE", e.getMessage()));
            }
        } else {
            throw new AdpressCacheException(String.format("Redis参数错误！[%s] %s, [%s] %s", "KEY", key, "VALUE", value));
        }
    }

    @Override
    public void setString(Map<String, String> batchValue) throws AdpressCacheException {
        this.setString(batchValue, this.defaultCacheSeconds);
    }

    @Override
    public void setString(Map<String, String> batchValue, int cacheSeconds) throws AdpressCacheException {
        // A null or empty map goes to the else branch, whose message shows NULL for null and 0 for
        // an empty map.
        if (null != batchValue && batchValue.size() != 0) {
            boolean isFirst = true;
            // The value -1 is never sent to Redis, because a non-empty map always overwrites it on
            // the first pass of the loop.
            int dbIndex = -1;
            String firstKey = null;
            //批量写入的所有键必须属于同一个数据库
            for (Map.Entry<String, String> en : batchValue.entrySet()) {
                // Key parsing here happens outside the try, so an exception from the parser
                // reaches the caller as thrown instead of being rewrapped.
                if (isFirst) {
                    dbIndex = this.getDatabaseIndex(en.getKey());
                    // Which key counts as first depends on the map's iteration order, and that key
                    // appears in the error message.
                    firstKey = en.getKey();
                    isFirst = false;
                } else if (dbIndex != this.getDatabaseIndex(en.getKey())) {
                    // For example, if the first key parses to index 3 and a later key to index 5,
                    // the loop stops at the later key and names both; nothing has been written to
                    // Redis at that point.
                    throw new AdpressCacheException(String.format("数据键集合属于不同数据库，产生问题的Key是%s和%s", firstKey, en.getKey()));
                }
            }

            try {
                // Every entry is sent in one call against the shared index, with a single
                // cacheSeconds value.
                RedisUtils.addStringToJedis(dbIndex, batchValue, cacheSeconds);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s", "MESSAGE", e.getMessage()));
            }
        } else {
            throw new AdpressCacheException(String.format("Redis参数错误！[%s] %s", "SIZE", batchValue == null ? "NULL" : batchValue.size()));
        }
    }

    @Override
    public String getString(String key) throws AdpressCacheException {
        // Unlike getList, a blank key here is an error rather than an empty result.
        if (StringUtils.isBlank(key)) {
            throw new AdpressCacheException(String.format("Redis参数错误！[%s] %s", "KEY", key));
        } else {
            try {
                return RedisUtils.getStringFromJedis(this.getDatabaseIndex(key), key);
            } catch (Exception e) {
                e.printStackTrace();
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s", "KEY", key, "MESSAGE", e.getMessage()));
            }
        }
    }

    @Override
    public void setHashMap(String key, Map<String, String> value) throws AdpressCacheException {
        this.setHashMap(key, value, this.defaultCacheSeconds);
    }

    @Override
    public void setHashMap(String key, Map<String, String> value, int cacheSeconds) throws AdpressCacheException {
        // The key must be non-blank and the map non-null and non-empty; a map with no entries is
        // rejected just like null.
        if (!StringUtils.isBlank(key) && null != value && value.size() != 0) {
            try {
                RedisUtils.addHashMapToJedis(this.getDatabaseIndex(key), key, value, cacheSeconds);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s，[%s] %s", "KEY", key, "VALUE", String.valueOf(value), "MESSAGE", e.getMessage()));
            }
        } else {
            // The message shows null for a null map and otherwise its size, so an empty map
            // appears as 0.
            throw new AdpressCacheException(String.format("Redis参数错误！[%s] %s, [%s] %s", "KEY", key, "VALUE", value == null ? value : value.size()));
        }
    }

    @Override
    public void setHashMapField(String key, String field, String value) throws AdpressCacheException {
        this.setHashMapField(key, field, value, this.defaultCacheSeconds);
    }

    @Override
    public void setHashMapField(String key, String field, String value, int cacheSeconds) throws AdpressCacheException {
        // Unlike setHashMap, the field value itself is checked, so a blank value for a single
        // field is rejected.
        if (!StringUtils.isBlank(key) && !StringUtils.isBlank(field) && !StringUtils.isBlank(value)) {
            try {
                RedisUtils.addHashMapToJedis(this.getDatabaseIndex(key), key, field, value, cacheSeconds);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s, [%s] %s, [%s] %s", "KEY", key, "FIELD", field, "VALUE", value, "MESSAGE", e.getMessage()));
            }
        } else {
            throw new AdpressCacheException(String.format("Redis参数错误！[%s] %s, [%s] %s, [%s] %s", "KEY", key, "FIELD", field, "VALUE", value));
        }
    }

    @Override
    public Map<String, String> getHashMap(String key) throws AdpressCacheException {
        if (StringUtils.isBlank(key)) {
            throw new AdpressCacheException(String.format("Redis参数错误！[%s] %s", "KEY", key));
        } else {
            try {
                return RedisUtils.getHashMapFromJedis(this.getDatabaseIndex(key), key);
            } catch (Exception e) {
                e.printStackTrace();
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s", "KEY", key, "MESSAGE", e.getMessage()));
            }
        }
    }

    @Override
    public String getHashMapField(String key, String field) throws AdpressCacheException {
        // Both key and field must be non-blank before any database lookup is made.
        if (!StringUtils.isBlank(key) && !StringUtils.isBlank(field)) {
            try {
                return RedisUtils.getHashMapValueFromJedis(this.getDatabaseIndex(key), key, field);
            } catch (Exception e) {
                e.printStackTrace();
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s, [%s] %s", "KEY", key, "FIELD", field, "MESSAGE", e.getMessage()));
            }
        } else {
            throw new AdpressCacheException(String.format("Redis参数错误！[%s] %s, [%s] %s", "KEY", key, "FIELD", field));
        }
    }

    @Override
    public void removeValue(String key) throws AdpressCacheException {
        // A blank key counts as nothing to delete, so the method returns quietly instead of
        // throwing.
        if (StringUtils.isBlank(key)) {
            return;
        }
        try {
            RedisUtils.delKeyFromJedis(this.getDatabaseIndex(key), key);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s", "KEY", key, "MESSAGE", e.getMessage()));
        }
    }

    @Override
    public boolean existKey(String key) throws AdpressCacheException {
        // A blank key is reported as absent without contacting Redis.
        if (StringUtils.isBlank(key)) {
            return false;
        }
        try {
            return RedisUtils.existKey(this.getDatabaseIndex(key), key);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s", "KEY", key, "MESSAGE", e.getMessage()));
        }
    }


    @Override
    public void setList(String key, List<String> value) throws AdpressCacheException {
        // This overload makes the same checks as the one below but always applies
        // defaultCacheSeconds; CollectionUtils.isEmpty rejects both null and empty lists.
        if (!StringUtils.isBlank(key) && !CollectionUtils.isEmpty(value)) {
            try {
                RedisUtils.addListToJedis(this.getDatabaseIndex(key), key, value, this.defaultCacheSeconds);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s", "KEY", key, "MESSAGE", e.getMessage()));
            }
        } else {
            // Gson renders the rejected list, so null appears as null and an empty list as [].
            throw new AdpressCacheException(String.format("Redis参数错误！[%s] %s, [%s] %s", "KEY", key, "FIELD", new Gson().toJson(value)));
        }
    }

    @Override
    public void setList(String key, List<String> value, int cacheSeconds) throws AdpressCacheException {
        if (!StringUtils.isBlank(key) && !CollectionUtils.isEmpty(value)) {
            try {
                RedisUtils.addListToJedis(this.getDatabaseIndex(key), key, value, cacheSeconds);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s", "KEY", key, "MESSAGE", e.getMessage()));
            }
        } else {
            throw new AdpressCacheException(String.format("Redis参数错误！[%s] %s, [%s] %s", "KEY", key, "FIELD", new Gson().toJson(value)));
        }
    }

    @Override
    public List<String> getList(String key) throws AdpressCacheException {
        if (StringUtils.isBlank(key)) {
            // A blank key yields a new empty list instead of an exception, in line with the
            // lenient handling in existKey and removeValue.
            return new ArrayList<>();
        } else {
            try {
                return RedisUtils.getListFromJedis(this.getDatabaseIndex(key), key);
            } catch (Exception e) {
                e.printStackTrace();
                throw new AdpressCacheException(String.format("Redis发生错误！[%s] %s, [%s] %s", "KEY", key, "MESSAGE", e.getMessage()));
            }
        }
    }

    /**
     * Every operation gets its database index through this method, so an exception from the parser
     * aborts that operation.
     */
    private int getDatabaseIndex(String key) throws AdpressCacheException {
        return this.adpressCacheKeyGenerator.parser(key).getDatabaseIndex();
    }

    public int getDefaultCacheSeconds() {
        return this.defaultCacheSeconds;
    }

    /**
     * The new value applies only to later calls that rely on the default.
     */
    public void setDefaultCacheSeconds(int defaultCacheSeconds) {
        this.defaultCacheSeconds = defaultCacheSeconds;
    }

    public AdpressCacheKeyGenerator getAdpressCacheKeyGenerator() {
        return this.adpressCacheKeyGenerator;
    }

    public void setAdpressCacheKeyGenerator(AdpressCacheKeyGenerator adpressCacheKeyGenerator) {
        this.adpressCacheKeyGenerator = adpressCacheKeyGenerator;
    }
}
