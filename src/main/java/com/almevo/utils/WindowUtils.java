package com.almevo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Window helpers.
 */
public class WindowUtils {
    /** The screen's size and density as it is now (its width and height follow the orientation). */
    public static DisplayMetrics getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
