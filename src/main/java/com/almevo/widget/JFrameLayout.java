/*
 * A FrameLayout with short visibility calls. invisible keeps the layout space while gone frees it,
 * and the boolean gone never leaves the view INVISIBLE.
 */
package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain FrameLayout of the almevo widget set.
 */
public class JFrameLayout extends FrameLayout {
    public JFrameLayout(Context context) {
        super(context);
    }

    public JFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void visible() {
        setVisibility(VISIBLE);
    }

    /**
     * The view keeps its measured space, so its siblings do not move.
     */
    public void invisible() {
        setVisibility(INVISIBLE);
    }

    public void gone() {
        setVisibility(GONE);
    }

    /** Gone when true, shown when false. */
    public void gone(boolean gone) {
        setVisibility(gone ? GONE : VISIBLE);
    }
}
