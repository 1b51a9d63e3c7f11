/*
 * Declares basic operations on a string-keyed cache: plain string values, hashes of string fields
 * and lists of strings, each settable with or without an int expire argument. It also covers
 * reads, removal of a key and an existence check. AdpressCacheManagementServiceImpl reads through
 * getString and getList only. Every operation may throw AdpressCacheException.
 */
package com.fensatia.lz.core.cache.redis.service;

import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;

import java.util.List;
import java.util.Map;

/**
 * Adpress Cache Service
 */
public interface AdpressCacheService {

    void setString(String key, String value) throws AdpressCacheException;

    void setString(String key, String value, int expire) throws AdpressCacheException;

    void setString(Map<String, String> content) throws AdpressCacheException;

    void setString(Map<String, String> content, int expire) throws AdpressCacheException;

    String getString(String key) throws AdpressCacheException;

    void setHashMap(String key, Map<String, String> entries) throws AdpressCacheException;

    void setHashMap(String key, Map<String, String> entries, int expire) throws AdpressCacheException;

    void setHashMapField(String key, String field, String value) throws AdpressCacheException;

    void setHashMapField(String key, String field, String value, int expire) throws AdpressCacheException;

    Map<String, String> getHashMap(String key) throws AdpressCacheException;

    String getHashMapField(String key, String field) throws AdpressCacheException;

    void removeValue(String key) throws AdpressCacheException;

    boolean existKey(String key) throws AdpressCacheException;

    void setList(String key, List<String> content) throws AdpressCacheException;

    void setList(String key, List<String> content, int expire) throws AdpressCacheException;

    List<String> getList(String key) throws AdpressCacheException;

}
