package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain RecyclerView of the almevo widget set.
 */
public class JRecyclerView extends RecyclerView {
    /** NOT_INTERCEPT leaves every touch to the children; NONE intercepts as usual. */
    public enum InterceptMode {NONE, NOT_INTERCEPT}

    private InterceptMode interceptMode = InterceptMode.NONE;

    public JRecyclerView(Context context) {
        super(context);
    }

    public JRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptEvent(InterceptMode mode) {
        interceptMode = mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !disableTouchEvent && interceptMode != InterceptMode.NOT_INTERCEPT && super.onInterceptTouchEvent(e);
    }

    private boolean disableTouchEvent;

    /** When set, the list takes no touches (it scrolls only with the list it follows). */
    public void setDisableTouchEvent(boolean disable) {
        disableTouchEvent = disable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !disableTouchEvent && super.onTouchEvent(e);
    }
}
