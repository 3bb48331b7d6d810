/*
 * Closes the currently open swipe row when a new touch starts above or below it, using
 * SideslipView's shared static reference to that row.
 */
package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 侧滑列表
 */
public class SideslipRecyclerView extends JRecyclerView {

    public SideslipRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && SideslipView.mOldSideslipView != null) {
            int[] loc = new int[2];
            SideslipView.mOldSideslipView.getLocationInWindow(loc);
            int height = SideslipView.mOldSideslipView.getHeight();
            // Compares the raw screen Y with the row's window position. Returning false drops the
            // whole gesture, so the tap that closes the row does not reach other items.
            if (ev.getRawY() < loc[1] || ev.getRawY() > loc[1] + height) {
                SideslipView.mOldSideslipView.closeMenu();
                SideslipView.mOldSideslipView = null;
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
