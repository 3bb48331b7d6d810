package com.almevo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow over an activity, its content view scaled to the screen.
 */
public class PopWinUtils {
    private static PopupWindow showing;
    private final PopupWindow popupWindow;
    private final Activity activity;

    /**
     * @param focusable   takes key events (Back closes it)
     * @param fullWidth   match the screen's width instead of wrapping the content
     */
    public PopWinUtils(View view, Activity activity, boolean focusable, boolean fullWidth) {
        this.activity = activity;
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(() -> {
            if (showing == popupWindow) showing = null;
        });
    }

    public void setAnimationStyle(int style) {
        popupWindow.setAnimationStyle(style);
    }

    public void setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
    }

    public void show(int gravity) {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        showing = popupWindow;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static boolean isShow() {
        return showing != null && showing.isShowing();
    }
}
