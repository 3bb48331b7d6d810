/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into text, so Log never
 * receives null, and the one-argument e uses a fixed default tag.
 */
package com.almevo.utils;

import android.util.Log;

/**
 * Logcat with a tag.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e("almevo", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        Log.d(tag, String.valueOf(json));
    }
}
