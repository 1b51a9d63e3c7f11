/*
 * Checks how PropertiesUtils merges several files given in list order.
 */
package com.fensatia.lz.core.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PropertiesUtilsTest {

	/**
	 * One test only: the loaded settings are cached statically for the whole JVM.
	 */
	@Test
	public void earlierFileWinsAndMissingFileIsSkipped() {
		// redis.port is 6380 from override.properties because the first file to define a key wins;
		// missing.properties is skipped without failure.
		new PropertiesUtils().setPropertiesFilePaths(
				Arrays.asList("override.properties", "missing.properties", "redis.properties"));
		assertEquals("6380", PropertiesUtils.getProperty("redis.port"));
		assertEquals("localhost", PropertiesUtils.getProperty("redis.host"));
	}

}
