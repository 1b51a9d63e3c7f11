/*
 * Turns an AdpressCacheKeyInfo into a dash-joined key string and splits such a string back into a
 * new AdpressCacheKeyInfo. The parser's part counts of 3 to 6 match the four constructors, and
 * their validation recomputes the database index for every parsed key.
 */
package com.fensatia.lz.core.cache.redis.generator.impl;

import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;
import com.fensatia.lz.core.cache.redis.generator.AdpressCacheKeyGenerator;
import com.fensatia.lz.core.cache.redis.generator.bo.AdpressCacheKeyInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Simple Adpress Cache Key Generator implements
 */
public class SimpleAdpressCacheKeyGenerator implements AdpressCacheKeyGenerator {

    /**
     * Optional parts are appended only as a chain: thread needs a non-blank user, and custom needs
     * a non-blank thread. So a null user with thread "t1" yields just "app-mod-fn". A null
     * required part set through a setter is appended as the text "null".
     */
    @Override
    public String generate(AdpressCacheKeyInfo cacheKeyInfo) throws AdpressCacheException {
        StringBuilder builder = new StringBuilder();
        builder.append(cacheKeyInfo.getApplication()).append("-").append(cacheKeyInfo.getModule()).append("-")
                .append(cacheKeyInfo.getFunction());
        if (StringUtils.isNotBlank(cacheKeyInfo.getUser())) {
            builder.append("-").append(cacheKeyInfo.getUser());
            if (StringUtils.isNotBlank(cacheKeyInfo.getThread())) {
                builder.append("-").append(cacheKeyInfo.getThread());
                if (StringUtils.isNotBlank(cacheKeyInfo.getCustom())) {
                    builder.append("-").append(cacheKeyInfo.getCustom());
                }
            }
        }
        return builder.toString();
    }

    @Override
    public AdpressCacheKeyInfo parser(String key) throws AdpressCacheException {
        if (StringUtils.isBlank(key)) {
            throw new AdpressCacheException("不能解析缓存数据键，原因：缓存数据键是空或者是空字符串");
        }
        // split drops trailing empty strings, so "a-b-c-" gives three parts, while a part that
        // itself contains "-" turns into extra parts.
        String[] keyItem = key.split("-");
        // Fewer than three parts leaves a required field missing, and more than six has no
        // matching constructor.
        if (keyItem.length < 3 || keyItem.length > 6) {
            throw new AdpressCacheException("不能解析缓存数据键，原因：缓存数据键格式错误。 [KEY] " + key);
        }
        switch (keyItem.length) {
        case 3:
            return new AdpressCacheKeyInfo(keyItem[0], keyItem[1], keyItem[2]);
        case 4:
            return new AdpressCacheKeyInfo(keyItem[0], keyItem[1], keyItem[2], keyItem[3]);
        case 5:
            return new AdpressCacheKeyInfo(keyItem[0], keyItem[1], keyItem[2], keyItem[3], keyItem[4]);
        case 6:
            return new AdpressCacheKeyInfo(keyItem[0], keyItem[1], keyItem[2], keyItem[3], keyItem[4], keyItem[5]);
        default:
            break;
        }
        return null;
    }

}
