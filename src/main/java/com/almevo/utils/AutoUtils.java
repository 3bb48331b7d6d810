/*
 * Converts sizes from design pixels to screen pixels. setSize stores the screen size and the width
 * and height ratios in DeviceInfo. Every later auto call multiplies by the width ratio only, and
 * uses 1 until setSize has run. auto(View) walks a view tree depth first, scaling sizes, margins,
 * padding and text size, and remembers each scaled view so that a second pass leaves it alone.
 */
package com.almevo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Screen fitting: layouts are drawn in pixels of a design width (750); auto() scales their sizes,
 * margins, paddings and text sizes to the screen, once per view.
 */
public class AutoUtils {
    /**
     * Keys are weak, so the set does not keep discarded views alive; being in the set is what
     * stops a view from being scaled twice.
     */
    private static final Set<View> SCALED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public interface OnAutoListener {
        /** false leaves this view (not its children) unscaled */
        boolean onAuto(View view, int id);
    }

    public static void setSize(Activity activity, boolean hasStatusBar, int designWidth, int designHeight) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        DeviceInfo.sScreenWidth = dm.widthPixels;
        DeviceInfo.sScreenHeight = dm.heightPixels;
        // Example: a 1080-pixel-wide screen with design width 750 gives a ratio of 1.44.
        // sAutoScaleY is stored here but scale() reads only sAutoScaleX.
        DeviceInfo.sAutoScaleX = dm.widthPixels / (float) designWidth;
        DeviceInfo.sAutoScaleY = dm.heightPixels / (float) designHeight;
    }

    public static void auto(Activity activity) {
        auto(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public static void auto(Dialog dialog) {
        auto(dialog.getWindow().getDecorView());
    }

    public static void auto(View view) {
        auto(view, null);
    }

    public static void auto(View view, OnAutoListener listener) {
        if (view == null) return;
        // A view the listener rejects is not added to the set, so a later pass can still scale it;
        // its children are visited in either case.
        if (!SCALED.contains(view) && (listener == null || listener.onAuto(view, view.getId()))) {
            SCALED.add(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                // Only positive sizes are scaled, so MATCH_PARENT and WRAP_CONTENT, which are
                // negative constants, keep their meaning.
                if (lp.width > 0) lp.width = auto(lp.width);
                if (lp.height > 0) lp.height = auto(lp.height);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.setMargins(auto(mlp.leftMargin), auto(mlp.topMargin), auto(mlp.rightMargin), auto(mlp.bottomMargin));
                }
                view.setLayoutParams(lp);
            }
            view.setPadding(auto(view.getPaddingLeft()), auto(view.getPaddingTop()),
                    auto(view.getPaddingRight()), auto(view.getPaddingBottom()));
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, auto(tv.getTextSize()));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) auto(group.getChildAt(i), listener);
        }
    }

    private static float scale() {
        return DeviceInfo.sAutoScaleX > 0 ? DeviceInfo.sAutoScaleX : 1f;
    }

    public static int auto(int px) {
        // Zero stays zero, and a rounded result is never below 1, so 1 design pixel at a ratio of
        // 0.48 still gives 1 pixel.
        return px == 0 ? 0 : Math.max(1, Math.round(px * scale()));
    }

    public static float auto(float px) {
        return px * scale();
    }

    public static float getScaleWidth(float px) {
        return auto(px);
    }
}
