/*
 * Holds app-wide settings and cache file names as public static fields; none is final, so any code
 * can reassign them at runtime.
 */
package com.weltevan.thecartheworld.util;

/**
 * App常量类
 */
public class AppConstants {

    public static int configVersion = 1; //本地配置项的版本号
    public static String appName  = "thecartheworld";

    public static String routeHistoryName = "RouteSearchHistory";  //路线查询历史缓存文件名
    public static String poiHistoryName = "POISearchHistory";	  //POI搜索历史缓存文件名

    public static boolean debugEnabled = false; //Debug模式

    public static int maxHistorySize = 15; //历史搜索记录最大次数为15
}
