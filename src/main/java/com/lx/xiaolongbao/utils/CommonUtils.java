package com.lx.xiaolongbao.utils;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class CommonUtils {
    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
