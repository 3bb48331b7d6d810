/*
 * A linear layout with the same touch hooks as the frame variant. It reports each touch-down
 * before its children get it, can intercept the whole gesture on demand, and always consumes the
 * touches it receives.
 */
package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EventLnearLayout extends JLinearLayout {
    private OnDownListener mOnDownListener;
    /**
     * Its type is the nested interface below, which shadows View.OnTouchListener inside this
     * class.
     */
    private OnTouchListener mOnTouchListener;
    private boolean mIntercept;

    public EventLnearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The listener sees the down before any child does, and it sees it even when a child
            // later handles it.
            down(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void down(MotionEvent event) {
        if (mOnDownListener != null) {
            mOnDownListener.onDown(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event sends the gesture to onTouchEvent instead of the children,
        // until the flag is cleared.
        if (mIntercept) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouch(event);
        }
        // Always true, so later MOVE and UP events of the gesture keep arriving here.
        return true;
    }

    public void setOnDownListener(OnDownListener mOnDownListener) {
        this.mOnDownListener = mOnDownListener;
    }

    public void setOnTouchEvent(OnTouchListener onTouchEvent) {
        mOnTouchListener = onTouchEvent;
    }

    public void setInterceptEvent(boolean intercept) {
        mIntercept = intercept;
    }


    //OnDown回调接口
    public interface OnDownListener {
        void onDown(MotionEvent event);
    }

    public interface OnTouchListener {
        void onTouch(MotionEvent event);
    }
}
