package com.almevo.utils;

import android.graphics.Paint;

/**
 * Drawing helpers.
 */
public class ViewUtils {
    /** The baseline that centres the paint's text vertically on centerY. */
    public static float getTextCenterY(float centerY, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return centerY - (fm.ascent + fm.descent) / 2;
    }
}
