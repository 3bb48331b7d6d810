/*
 * Every variant ends in show, which builds the toast on the main thread through ThreadUtils with
 * the application context. It can therefore be called from background threads, but BaseApplication
 * must already exist.
 */
package com.almevo.utils;

import android.widget.Toast;

import com.almevo.base.BaseApplication;

/**
 * Toasts on the application context: w (warning), d (notice), success, show.
 */
public class ToastUtils {

    public static void show(Object msg) {
        show(msg, false);
    }

    public static void show(Object msg, boolean isLong) {
        ThreadUtils.post(() -> Toast.makeText(BaseApplication.getInstance(), String.valueOf(msg),
                isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    public static void w(Object msg) {
        show(msg);
    }

    public static void w(android.content.Context context, Object msg) {
        // The context argument is ignored, and the toast uses the application context.
        w(msg);
    }

    public static void d(Object msg) {
        show(msg);
    }

    public static void success(Object msg) {
        show(msg);
    }
}
