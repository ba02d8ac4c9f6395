/*
 * Logging wrapper: info writes through android.util.Log.i, while debug discards its message.
 */
package com.weltevan.thecartheworld.util;

import android.util.Log;

public class Logger {
    public static void info(String tag,String msg){
        Log.i(tag, msg);
    }

    // 调试日志不输出
    public static void debug(String tag,String msg) {
    }
}
