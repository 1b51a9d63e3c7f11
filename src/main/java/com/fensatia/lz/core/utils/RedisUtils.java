/*
 * Static helpers that each run one Redis command group on a pooled connection: a call borrows a
 * connection, selects the requested database, runs its commands and hands the connection back when
 * the try block closes it. Every write sets an expiry in seconds. The pool is shared by all
 * callers and built lazily, so PropertiesUtils must have loaded redis.host and redis.port before
 * the first call.
 */
package com.fensatia.lz.core.utils;

import java.util.List;
import java.util.Map;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Transaction;

/**
 * Redis 读写工具，连接取自一个连接池，地址和端口取自配置 redis.host 和 redis.port
 */
public class RedisUtils {

	/**
	 * Made on first use from the settings that PropertiesUtils reads.
	 */
	private static JedisPool jedisPool;

	/**
	 * 取连接池，首次调用时创建
	 * @return
	 */
	private static synchronized JedisPool getJedisPool() {
		// The method is synchronized so two first callers cannot build two pools; a missing or
		// non-numeric redis.port makes Integer.parseInt throw here, and the pool stays null.
		if (null == jedisPool) {
			jedisPool = new JedisPool(new JedisPoolConfig(), PropertiesUtils.getProperty("redis.host"),
					Integer.parseInt(PropertiesUtils.getProperty("redis.port")));
		}
		return jedisPool;
	}

	/**
	 * 取连接并切换到指定数据库，用完须 close 归还连接池
	 * @param dbIndex 数据库序号
	 * @return
	 */
	private static Jedis getJedis(int dbIndex) {
		Jedis jedis = getJedisPool().getResource();
		// Pooled connections keep whatever database the previous borrower selected, so the index
		// is set again on every borrow.
		jedis.select(dbIndex);
		return jedis;
	}

	/**
	 * 写入字符串，cacheSeconds 秒后过期
	 */
	public static void addStringToJedis(int dbIndex, String key, String value, int cacheSeconds) {
		try (Jedis jedis = getJedis(dbIndex)) {
			jedis.setex(key, cacheSeconds, value);
		}
	}

	/**
	 * 批量写入字符串，每个键 cacheSeconds 秒后过期
	 */
	public static void addStringToJedis(int dbIndex, Map<String, String> values, int cacheSeconds) {
		try (Jedis jedis = getJedis(dbIndex)) {
			for (Map.Entry<String, String> en : values.entrySet()) {
				jedis.setex(en.getKey(), cacheSeconds, en.getValue());
			}
		}
	}

	/**
	 * 取字符串，没有时返回 null
	 */
	public static String getStringFromJedis(int dbIndex, String key) {
		try (Jedis jedis = getJedis(dbIndex)) {
			return jedis.get(key);
		}
	}

	/**
	 * 写入哈希表的各个字段，键 cacheSeconds 秒后过期
	 */
	public static void addHashMapToJedis(int dbIndex, String key, Map<String, String> value, int cacheSeconds) {
		try (Jedis jedis = getJedis(dbIndex)) {
			jedis.hmset(key, value);
			// expire covers the whole key, so each write restarts the timer for fields written
			// earlier too.
			jedis.expire(key, cacheSeconds);
		}
	}

	/**
	 * 写入哈希表的一个字段，键 cacheSeconds 秒后过期
	 */
	public static void addHashMapToJedis(int dbIndex, String key, String field, String value, int cacheSeconds) {
		try (Jedis jedis = getJedis(dbIndex)) {
			jedis.hset(key, field, value);
			jedis.expire(key, cacheSeconds);
		}
	}

	/**
	 * 取哈希表的全部字段
	 */
	public static Map<String, String> getHashMapFromJedis(int dbIndex, String key) {
		try (Jedis jedis = getJedis(dbIndex)) {
			return jedis.hgetAll(key);
		}
	}

	/**
	 * 取哈希表的一个字段
	 */
	public static String getHashMapValueFromJedis(int dbIndex, String key, String field) {
		try (Jedis jedis = getJedis(dbIndex)) {
			return jedis.hget(key, field);
		}
	}

	/**
	 * 删除键
	 */
	public static void delKeyFromJedis(int dbIndex, String key) {
		try (Jedis jedis = getJedis(dbIndex)) {
			jedis.del(key);
		}
	}

	/**
	 * 键是否存在
	 */
	public static boolean existKey(int dbIndex, String key) {
		try (Jedis jedis = getJedis(dbIndex)) {
			return jedis.exists(key);
		}
	}

	/**
	 * 以给定列表替换键下原有的列表，顺序不变，cacheSeconds 秒后过期
	 */
	public static void addListToJedis(int dbIndex, String key, List<String> value, int cacheSeconds) {
		try (Jedis jedis = getJedis(dbIndex)) {
			// Delete, push and expire run inside MULTI/EXEC, so other clients never see the key
			// empty or half filled; for example, a stored [3,1,2] replaced with [5,4] reads back
			// as [5,4].
			Transaction transaction = jedis.multi();
			transaction.del(key);
			transaction.rpush(key, value.toArray(new String[value.size()]));
			transaction.expire(key, cacheSeconds);
			transaction.exec();
		}
	}

	/**
	 * 按顺序取整个列表
	 */
	public static List<String> getListFromJedis(int dbIndex, String key) {
		try (Jedis jedis = getJedis(dbIndex)) {
			// The range 0 to -1 runs from the first element to the last; Redis gives an empty list
			// for a missing key.
			return jedis.lrange(key, 0, -1);
		}
	}

}
