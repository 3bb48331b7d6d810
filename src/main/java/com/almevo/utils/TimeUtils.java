package com.almevo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text.
 */
public class TimeUtils {
    /** Now, in the pattern. */
    public static String getDate(String pattern) {
        return getDate(pattern, System.currentTimeMillis());
    }

    /** The time (ms since the epoch) in the pattern. */
    public static String getDate(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
