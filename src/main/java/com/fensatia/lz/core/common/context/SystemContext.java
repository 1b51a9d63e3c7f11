/*
 * Keeps string key-value pairs per thread in a ThreadLocal map, so values set on one thread are
 * not seen by others. The map is created on the first write. Arbitrary objects are stored as Gson
 * JSON text and parsed back into a requested class. The user id, name and type live under fixed
 * keys as strings and are converted back to numbers on read.
 */
package com.fensatia.lz.core.common.context;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * 存储系统上下文
 * 
 */
public class SystemContext {

	public static final String SYSTEM_CONTEXT_KEY_USER_ID = "SysTemConText-UserId" ;
	
	public static final String SYSTEM_CONTEXT_KEY_USER_NAME = "SysTemConText-UserName" ;
	
	public static final String SYSTEM_CONTEXT_KEY_USER_TYPE = "SysTemConText-UserType" ;
	
	private static final ThreadLocal<Map<String, String>> threadContext = new ThreadLocal<Map<String, String>>();
    
    
    public final static void add(String key, String value) {

        // Until some add runs on this thread there is no map, so get returns null for every key.
        if (threadContext.get() == null) {
            threadContext.set(new ConcurrentHashMap<String, String>());
        }
        threadContext.get().put(key, value);
    }

    public final static void addValue(String key, Object value) {
        Gson gson = new Gson();
        String jsonValue = gson.toJson(value);
        add(key, jsonValue);
    }

    public final static <T> T getValue(String key, Class<T> clazz) throws Exception {
        String jsonValue = SystemContext.get(key);
        // A missing or blank stored value yields null without any parse attempt.
        if (StringUtils.isNotBlank(jsonValue)) {
            Gson gson = new Gson();
            return gson.fromJson(jsonValue, clazz);
        }
        return null;
    }

    public final static String get(String key) {
        if (null == threadContext.get()) {
            return null;
        }
        return threadContext.get().get(key);
    }
    
    public final static Long getUserId(){
    	String value = get(SYSTEM_CONTEXT_KEY_USER_ID) ;
    	// Long.valueOf throws NumberFormatException if non-numeric text was put under this key
    	// through add.
    	return null != value ? Long.valueOf(value) : null ;
    }
    
    public final static void setUserId(Long userId){
    	// A null id is ignored, so any earlier id on this thread stays in place.
    	if(null != userId){
    		add(SYSTEM_CONTEXT_KEY_USER_ID, String.valueOf(userId));
    	}
    }
    
    public final static String getUserName(){
    	return get(SYSTEM_CONTEXT_KEY_USER_NAME);
    }
    
    public final static void setUserName(String userName){
    	// Blank names are skipped, leaving the previous name unchanged.
    	if(StringUtils.isNotBlank(userName)){
    		add(SYSTEM_CONTEXT_KEY_USER_NAME, userName);
    	}
    }

    public final static Integer getUserType(){
    	String value = get(SYSTEM_CONTEXT_KEY_USER_TYPE) ;
    	return null != value ? Integer.valueOf(value) : null ;
    }
    
    public final static void setUserType(Integer userType){
    	if(null != userType){
    		add(SYSTEM_CONTEXT_KEY_USER_TYPE, String.valueOf(userType));
    	}
    }
    
    public final static Map<String,String> getMap(){
    	// Returns the thread's own live map, not a copy, or null if nothing was added on this
    	// thread yet.
    	return threadContext.get() ;
    }
    
}
