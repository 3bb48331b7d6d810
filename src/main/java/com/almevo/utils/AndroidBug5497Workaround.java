/*
 * Keeps an activity's content view sized to the window's visible area so the soft keyboard does
 * not cover it. assistActivity attaches a global-layout listener to the first child of
 * android.R.id.content. On each layout pass the bottom of the visible display frame is compared
 * with the last seen value. When it has changed, the child's layout height is rewritten and a new
 * layout is requested.
 */
package com.almevo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity (Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as the keyboard: root 2000
            // and visible bottom 1200 give a difference of 800, above 500, so the child height
            // becomes 1200.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            }else if (heightDifference == DeviceInfo.sNavigationBarHeight) {
                //底部虚拟按键，留出导航栏高度
                frameLayoutParams.height = usableHeightSansKeyboard - DeviceInfo.sNavigationBarHeight;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Stored only after resizing, so later passes do nothing until the visible bottom
            // moves again.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight () {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame (r);
        return r.bottom;
    }
}
