/*
 * A RecyclerView whose own touch handling can be switched off. While lock is true, onTouchEvent
 * consumes each event without passing it to RecyclerView, so those events cannot scroll or fling
 * the list.
 */
package com.dorrevan.myapplication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView锁定
 */
public class LRecyclerView extends RecyclerView {


    /**
     * Starts false, so the view behaves like a plain RecyclerView until setLock(true) is called.
     */
    private boolean lock = false;


    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 锁定时返回true,根据返回值决定是否向下传递事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!lock){
            return super.onTouchEvent(e);
        }else {
            // Returning true marks the event as handled even though nothing acts on it.
            return true;
        }
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock (boolean lock) {
        this.lock = lock;
    }

}
