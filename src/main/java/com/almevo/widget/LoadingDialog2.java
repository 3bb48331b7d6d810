package com.almevo.widget;

import android.content.Context;

/**
 * LoadingDialog that can tell whether its window has left the screen.
 */
public class LoadingDialog2 extends LoadingDialog {
    public LoadingDialog2(Context context) {
        super(context);
    }

    public boolean isDetached() {
        return getWindow() == null || !getWindow().getDecorView().isAttachedToWindow();
    }
}
