/*
 * Exercises AdpressCacheServiceImpl against a live Redis: which database each key lands in,
 * default and explicit expiry, single-database batches, hashes, list replacement, removal and
 * blank arguments. joinServices reloads the settings and sets a fresh generator before every test.
 * Direct Jedis reads confirm that a key lands in the database its application, module and function
 * give.
 */
package com.fensatia.lz.core.cache.redis.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;
import com.fensatia.lz.core.cache.redis.generator.bo.AdpressCacheKeyInfo;
import com.fensatia.lz.core.cache.redis.generator.impl.SimpleAdpressCacheKeyGenerator;
import com.fensatia.lz.core.utils.PropertiesUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Runs against the Redis server on localhost that redis.properties names.
 */
public class AdpressCacheServiceImplTest {

    private final AdpressCacheServiceImpl service = new AdpressCacheServiceImpl();

    @Before
    public void joinServices() {
        new PropertiesUtils().setPropertiesFilePaths(Arrays.asList("redis.properties"));
        service.setAdpressCacheKeyGenerator(new SimpleAdpressCacheKeyGenerator());
    }

    @Test
    public void stringsLandInTheKeysDatabaseWithTheirExpiry() throws AdpressCacheException {
        service.setString("TEST-STRING-ONE-u1", "hello");
        service.setString("TEST-STRING-TWO", "world", 60);
        assertEquals("hello", service.getString("TEST-STRING-ONE-u1"));

        // A raw client on localhost:6379 checks the stored value and TTL without going through the
        // service.
        try (Jedis jedis = new Jedis("localhost", 6379)) {
            // Selects the database computed from the key's first three parts; the u1 user part
            // does not change it.
            jedis.select(new AdpressCacheKeyInfo("TEST", "STRING", "ONE").getDatabaseIndex());
            assertEquals("hello", jedis.get("TEST-STRING-ONE-u1"));
            long ttl = jedis.ttl("TEST-STRING-ONE-u1");
            // No expiry was given, so the default applies: the TTL must be just under 172800
            // seconds, which is 48 hours, with ten seconds allowed for the test to run.
            assertTrue(ttl > 172790 && ttl <= 172800);
            jedis.select(new AdpressCacheKeyInfo("TEST", "STRING", "TWO").getDatabaseIndex());
            ttl = jedis.ttl("TEST-STRING-TWO");
            assertTrue(ttl > 50 && ttl <= 60);
        }
    }

    @Test
    public void batchKeysMustShareOneDatabase() throws AdpressCacheException {
        Map<String, String> batch = new HashMap<String, String>();
        batch.put("A-B-C-1", "one");
        batch.put("A-B-C-2", "two");
        service.setString(batch);
        assertEquals("one", service.getString("A-B-C-1"));
        assertEquals("two", service.getString("A-B-C-2"));

        // Clears keys left by earlier runs, so the existKey checks below prove nothing was
        // written.
        service.removeValue("A-B-C-3");
        service.removeValue("A-B-D-3");
        batch.clear();
        batch.put("A-B-C-3", "three");
        batch.put("A-B-D-3", "three");
        try {
            // A-B-C-3 and A-B-D-3 map to different databases, so the whole batch is refused and
            // neither key may be written.
            service.setString(batch);
            fail("wrote keys of two databases");
        } catch (AdpressCacheException expected) {
        }
        assertFalse(service.existKey("A-B-C-3"));
        assertFalse(service.existKey("A-B-D-3"));
    }

    @Test
    public void hashesListsAndRemoval() throws AdpressCacheException {
        service.removeValue("TEST-HASH-MAP");
        Map<String, String> entries = new HashMap<String, String>();
        entries.put("a", "1");
        service.setHashMap("TEST-HASH-MAP", entries);
        // Adding one field keeps the fields already in the hash, so the read-back must hold both a
        // and b.
        service.setHashMapField("TEST-HASH-MAP", "b", "2");
        entries.put("b", "2");
        assertEquals(entries, service.getHashMap("TEST-HASH-MAP"));
        assertEquals("2", service.getHashMapField("TEST-HASH-MAP", "b"));

        service.setList("TEST-LIST-IDS", Arrays.asList("3", "1", "2"));
        assertEquals(Arrays.asList("3", "1", "2"), service.getList("TEST-LIST-IDS"));
        // A second setList replaces the earlier list instead of appending to it.
        service.setList("TEST-LIST-IDS", Arrays.asList("5", "4"), 60);
        assertEquals(Arrays.asList("5", "4"), service.getList("TEST-LIST-IDS"));

        assertTrue(service.existKey("TEST-LIST-IDS"));
        service.removeValue("TEST-LIST-IDS");
        assertFalse(service.existKey("TEST-LIST-IDS"));
    }

    @Test
    public void blankArguments() throws AdpressCacheException {
        try {
            service.getString(" ");
            fail("read a blank key");
        } catch (AdpressCacheException expected) {
        }
        try {
            service.setString("TEST-STRING-ONE", "");
            fail("wrote a blank value");
        } catch (AdpressCacheException expected) {
        }
        // Blank keys are handled differently by method: reads and writes throw, while existKey
        // answers false and getList returns an empty list for null.
        assertFalse(service.existKey(""));
        assertTrue(service.getList(null).isEmpty());
    }

}
