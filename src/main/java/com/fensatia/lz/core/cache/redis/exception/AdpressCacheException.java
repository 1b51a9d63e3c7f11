/*
 * Checked exception for the Redis cache code, raised for invalid or unparsable keys and declared
 * by every cache service operation.
 */
package com.fensatia.lz.core.cache.redis.exception;

/**
 * Redis cache exception
 */
public class AdpressCacheException extends Exception {
 
    /**
     * serial version UID
     */
    private static final long serialVersionUID = 2938822330731575629L;

    public AdpressCacheException() {
        super();
    }

    public AdpressCacheException(String message) {
        super(message);
    }

}
