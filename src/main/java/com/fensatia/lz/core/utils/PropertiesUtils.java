/*
 * Serves settings merged from classpath properties files whose paths are given through the
 * instance setter. That setter replaces the shared static list. The first getProperty call loads
 * every listed file into one static map, and later calls reuse that map.
 */
package com.fensatia.lz.core.utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections.CollectionUtils;

public class PropertiesUtils  {

	private static List<String> propertiesFilePaths = new ArrayList<String>() ;
	
	private static final Map<String,String> properties = new HashMap<String, String>();

	/**
	 * 取参数值
	 * 
	 * @param key
	 * @return
	 */
	public static String getProperty(String key) {
		try {
			loadProperties() ;
			return properties.get(key);
		} catch (Exception e) {
			// With an empty path list the exception is printed, null is returned, and loading is
			// tried again on the next call.
			e.printStackTrace();
		}
		return null;
	}

	private static synchronized void loadProperties() throws Exception {
		
		// Any loaded entry ends loading, so paths set afterwards are never read.
		if (properties.size() > 0) {
			return;
		}

		if(CollectionUtils.isEmpty(propertiesFilePaths)){
			throw new Exception("Property File List is empty.") ;
		}
		
		for (String path : propertiesFilePaths) {
			// For an absent path the stream is null, load throws, and the empty catch skips that
			// file.
			try (InputStream in = PropertiesUtils.class.getClassLoader().getResourceAsStream(path)) {
				Properties p = new Properties();
				p.load(in);
				
				for (Map.Entry<Object, Object> en : p.entrySet()) {
					String key = String.valueOf(en.getKey());
					String value = String.valueOf(en.getValue());
					// When a key appears in several files, the file listed earliest wins.
					if (properties.containsKey(key)) {
						continue;
					}
					properties.put(key, value);
				}
			} catch (Exception e) {
			}
		}
	}

	public List<String> getPropertiesFilePaths() {
		return propertiesFilePaths;
	}

	public void setPropertiesFilePaths(List<String> propertiesFilePaths) {
		PropertiesUtils.propertiesFilePaths = propertiesFilePaths;
	}
	
}
