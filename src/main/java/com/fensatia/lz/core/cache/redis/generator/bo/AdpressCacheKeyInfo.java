/*
 * Holds the parts of a cache key (application, module and function, plus optional user, thread and
 * custom text) and derives a database index from the first three when it is constructed. Every
 * constructor assigns a leading run of the parts, leaving the rest null, then calls
 * generateDatabaseIndex. That method rejects blank required parts with AdpressCacheException.
 * SimpleAdpressCacheKeyGenerator joins these parts into a key string and parses them back through
 * the matching constructor.
 */
package com.fensatia.lz.core.cache.redis.generator.bo;

import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;
import com.fensatia.lz.core.utils.NumberUtils;

import org.apache.commons.lang.StringUtils;

/**
 * Redis key info detail
 */
public class AdpressCacheKeyInfo {

    /**
     * Number of buckets the database index is reduced into; the index is the number derived from
     * the key text, modulo this value.
     */
    private static final int databaseCount = 10;
    /**
     * application name
     */
    private String application;

    /**
     * module name
     */
    private String module;

    /**
     * function name
     */
    private String function;

    /**
     * user name
     */
    private String user;

    /**
     * thread number
     */
    private String thread;

    /**
     * custom text
     */
    private String custom;

    /**
     * database index
     */
    private int databaseIndex;

    public AdpressCacheKeyInfo(String application, String module, String function) throws AdpressCacheException {
        this.application = application;
        this.module = module;
        this.function = function;
        generateDatabaseIndex();
    }

    public AdpressCacheKeyInfo(String application, String module, String function, String user)
            throws AdpressCacheException {
        this.application = application;
        this.module = module;
        this.function = function;
        this.user = user;
        generateDatabaseIndex();
    }

    public AdpressCacheKeyInfo(String application, String module, String function, String user, String thread)
            throws AdpressCacheException {
        this.application = application;
        this.module = module;
        this.function = function;
        this.user = user;
        this.thread = thread;
        generateDatabaseIndex();
    }

    public AdpressCacheKeyInfo(String application, String module, String function, String user, String thread,
            String custom) throws AdpressCacheException {
        this.application = application;
        this.module = module;
        this.function = function;
        this.user = user;
        this.thread = thread;
        this.custom = custom;
        generateDatabaseIndex();
    }

    /**
     * Generate database index
     * 
     * @throws AdpressCacheException
     *             the exception when generate database index.
     */
    private void generateDatabaseIndex() throws AdpressCacheException {
        // Application, module and function must all be non-blank, so null, empty or
        // whitespace-only values fail here. No object with a missing required part can be built
        // through a constructor.
        if (StringUtils.isBlank(application) || StringUtils.isBlank(module) || StringUtils.isBlank(function)) {
            throw new AdpressCacheException(String.format("创建缓存Key失败，原因：参数错误！[%s] %s, [%s] %s, [%s] %s",
                    "Application", application, "Module", module, "Function", function));
        }
        // The parts are concatenated without a separator, so different splits of the same text,
        // such as "ab"+"c" and "a"+"bc", give the same index.
        String combine = application + module + function;
        // getBytes() encodes with the platform default charset; NumberUtils.byteArrayToLong reads
        // from offset 0 of those bytes to form the number.
        long magicNumber = NumberUtils.byteArrayToLong(combine.getBytes(), 0);
        // Java's % keeps the sign of magicNumber, so the index lies strictly between -10 and 10;
        // for example 123 gives 3.
        this.databaseIndex = (int) (magicNumber % databaseCount);
    }

    public String getApplication() {
        return application;
    }

    /**
     * databaseIndex is computed only in the constructors, so changing application, module or
     * function through these setters leaves it unchanged and skips the blank check.
     */
    public void setApplication(String application) {
        this.application = application;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getThread() {
        return thread;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public int getDatabaseIndex() {
        return databaseIndex;
    }

}
