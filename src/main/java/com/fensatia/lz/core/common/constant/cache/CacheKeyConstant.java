/*
 * Collects public static final values for cache keys, which the comments below group into
 * application, module, function and property names plus three area type codes. The class only
 * holds these values; nothing in it combines them.
 */
package com.fensatia.lz.core.common.constant.cache;

public class CacheKeyConstant {

    /**
     * 应用系统常量
     * EPOSTER 终端海报
     */
    public static final String APPLICATION_EPOSTER = "EPOSTER";

    /**
     * 模块常量
     * FRAMEWORK 应用程序
     * PROTOCOL 协议
     * PROGRAM 广告
     * DEVICE 设备
     * FOLDER 文件夹
     * REGISTER 注册
     */
    public static final String MODULE_FRAMEWORK = "FRAMEWORK";
    public static final String MODULE_PROTOCOL = "PROTOCOL";
    public static final String MODULE_PROGRAM = "PROGRAM";
    public static final String MODULE_DEVICE = "DEVICE";
    public static final String MODULE_FOLDER = "FOLDER";
    public static final String MODULE_REGISTER = "REGISTER";
    /**
     * PUSH and CACHE extend the module list beyond the entries that the comment above names.
     */
    public static final String MODULE_PUSH = "PUSH";
    public static final String MODULE_CACHE = "CACHE";


    /**
     * 功能模块常量
     * SCREENSHOT 截图
     * PROGRAM 广告
     * BACKGROUND_PROGRAM 背景广告
     * DOWNLOAD 下载
     */
    public static final String FUNCTION_SCREENSHOT = "SCREENSHOT";
    /**
     * This holds the same string as MODULE_PROGRAM, so the two constants cannot be told apart by
     * their values alone.
     */
    public static final String FUNCTION_PROGRAM = "PROGRAM";
    public static final String FUNCTION_BACKGROUND_PROGRAM = "BACKGROUND_PROGRAM";
    public static final String FUNCTION_DOWNLOAD = "DOWNLOAD";
    /**
     * From here on, the function values repeat the FUNCTION_ prefix inside the string itself,
     * unlike SCREENSHOT through DOWNLOAD.
     */
    public static final String FUNCTION_PROTOCOL = "FUNCTION_PROTOCOL";
    public static final String FUNCTION_CACHE_DICTIONARY_TREE = "FUNCTION_CACHE_DICTIONARY_TREE";
    public static final String FUNCTION_CACHE_DICTIONARY_INVERT_TREE = "FUNCTION_CACHE_DICTIONARY_INVERT_TREE";
    public static final String FUNCTION_CACHE_DICTIONARY_ENTITY = "FUNCTION_CACHE_DICTIONARY_ENTITY";

    public static final String FUNCTION_CACHE_TRADE_ITEM = "FUNCTION_CACHE_TRADE_ITEM";
    public static final String FUNCTION_CACHE_TRADE_TREE = "FUNCTION_CACHE_TRADE_TREE";
    public static final String FUNCTION_CACHE_TRADE_INVERT_TREE = "FUNCTION_CACHE_TRADE_INVERT_TREE";
    public static final String FUNCTION_CACHE_DICTIONARY_ITEM = "FUNCTION_CACHE_DICTIONARY_ITEM";

    /**
     * 属性常量
     * TOTALSIZE 总进度
     * DOWNLOADSIZE 下载进度
     */
    public static final String PROPERTY_DOWNLOAD_TOTALSIZE = "TOTALSIZE";
    public static final String PROPERTY_DOWNLOAD_DOWNLOADSIZE = "DOWNLOADSIZE";
    public static final String PROPERTY_CASCADE_TREE = "CASCADE_TREE";
    public static final String PROPERTY_CASCADE_INVERT_TREE = "CASCADE_INVERT_TREE";
    public static final String PROPERTY_CASCADE_TREE_ITEM = "CASCADE_TREE_ITEM";

    public static final String PROPERTY_CASCADE_ENTITY_TREE = "CSCADE_ENTITY_TYPE";

    /**
     * The trade properties follow the same pattern as the cascade ones above: a tree, an inverted
     * tree and a tree item.
     */
    public static final String PROPERTY_TRADE_TREE = "TRADE_TREE";
    public static final String PROPERTY_TRADE_INVERT_TREE = "TRADE_INVERT_TREE";
    public static final String PROPERTY_TRADE_TREE_ITEM = "TRADE_TREE_ITEM";
    public static final String PROPERTY_BOOK = "BOOK";

    /**
     * 区域常量
     * ZONE_TYPE 区域
     * MERCHANT_TYPE 商户
     * DEVICE_TYPE 设备
     */
    public static final Integer ZONE_TYPE = 0;
    public static final Integer MERCHANT_TYPE = 1;
    public static final Integer DEVICE_TYPE = 2;

}
