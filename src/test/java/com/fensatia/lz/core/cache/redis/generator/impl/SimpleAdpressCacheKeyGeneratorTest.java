/*
 * Pins the key format of SimpleAdpressCacheKeyGenerator: parts are joined by '-', parsed back into
 * AdpressCacheKeyInfo, and mapped to a database index.
 */
package com.fensatia.lz.core.cache.redis.generator.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.fensatia.lz.core.cache.redis.exception.AdpressCacheException;
import com.fensatia.lz.core.cache.redis.generator.bo.AdpressCacheKeyInfo;

import org.junit.Test;

public class SimpleAdpressCacheKeyGeneratorTest {

    private final SimpleAdpressCacheKeyGenerator generator = new SimpleAdpressCacheKeyGenerator();

    @Test
    public void generatesNestedPartsAndParsesThemBack() throws AdpressCacheException {
        assertEquals("APP-MOD-FN-u1-t1-c1",
                generator.generate(new AdpressCacheKeyInfo("APP", "MOD", "FN", "u1", "t1", "c1")));
        // A blank user ends the key there even though thread and custom are set; on the next line
        // a blank thread likewise drops itself and custom.
        assertEquals("APP-MOD-FN", generator.generate(new AdpressCacheKeyInfo("APP", "MOD", "FN", " ", "t1", "c1")));
        assertEquals("APP-MOD-FN-u1", generator.generate(new AdpressCacheKeyInfo("APP", "MOD", "FN", "u1", "", "c1")));

        AdpressCacheKeyInfo info = generator.parser("APP-MOD-FN-u1-t1");
        assertEquals("APP", info.getApplication());
        assertEquals("MOD", info.getModule());
        assertEquals("FN", info.getFunction());
        assertEquals("u1", info.getUser());
        assertEquals("t1", info.getThread());
        // A five-part key has no custom part, so custom parses as null.
        assertNull(info.getCustom());
        assertEquals("c1", generator.parser("APP-MOD-FN-u1-t1-c1").getCustom());
    }

    @Test
    public void rejectsBlankPartsAndMalformedKeys() {
        // Each of the three required parts is tried blank, null and empty in turn, and the
        // constructor must throw every time.
        for (String[] parts : new String[][] { { " ", "M", "F" }, { "A", null, "F" }, { "A", "M", "" } }) {
            try {
                new AdpressCacheKeyInfo(parts[0], parts[1], parts[2]);
                fail("accepted blank part");
            } catch (AdpressCacheException expected) {
            }
        }
        // Too few parts, too many parts and an empty middle part all fail, as do null and blank
        // keys.
        for (String key : new String[] { null, " ", "A-B", "A-B-C-D-E-F-G", "A--C" }) {
            try {
                generator.parser(key);
                fail("parsed " + key);
            } catch (AdpressCacheException expected) {
            }
        }
    }

    @Test
    public void databaseIndexComesFromApplicationModuleAndFunction() throws AdpressCacheException {
        // The index depends only on application, module and function: user and thread parts leave
        // it unchanged, while a different function moves it from 3 to 4.
        assertEquals(3, generator.parser("A-B-C").getDatabaseIndex());
        assertEquals(4, generator.parser("A-B-D").getDatabaseIndex());
        assertEquals(3, generator.parser("A-B-C-u1-t1").getDatabaseIndex());
        assertEquals(3, generator.parser("A-B-C-u2").getDatabaseIndex());
    }

}
