/*
 * A horizontal row that scrolls its content left when swiped, uncovering its last child as a menu.
 * onInterceptTouchEvent records the down point and takes over horizontal drags once they pass
 * CLICK_OFFSET. onTouchEvent then scrolls with the finger and, on release, passes the fling
 * velocity to ScrollerRunnable. That runnable animates scrollX to fully open (mChildWidth) or
 * closed (0), posting a step every 10 ms. A static field remembers the last flung row, so a
 * containing SideslipRecyclerView can close it when a touch lands elsewhere.
 */
package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Scroller;

import com.almevo.utils.DeviceInfo;

/**
 * 侧滑控件
 */
public class SideslipView extends JLinearLayout {
    /**
     * Shared by all instances. It is set in fling and cleared when a scroll ends at 0 or when
     * SideslipRecyclerView closes the row.
     */
    public static SideslipView mOldSideslipView;
    /**
     * Distance in pixels, scaled by the device factor, below which a gesture still counts as a
     * tap.
     */
    private static final int CLICK_OFFSET = (int) (30 * DeviceInfo.sAutoScaleX);
    private float mDownX;
    private float mDownY;
    private float mMoveX;
    private float mMoveY;
    /**
     * Measured width of the last child, and the largest scrollX the row reaches when open.
     */
    private int mChildWidth;
    private float mOffsetX;
    private float mOffsetY;
    private boolean isOpen;
    private boolean isEnabled = true;
    /**
     * Set while closeMenu's animation runs, so onInterceptTouchEvent ignores new gestures until
     * ScrollerRunnable finishes.
     */
    private boolean enforceClose;
    private VelocityTracker mVelocityTracker;
    private ScrollerRunnable mRunnable;

    public SideslipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a single child there is no menu, and mChildWidth stays 0.
        if (getChildCount() > 1) {
            measureChild(getChildAt(getChildCount() - 1), widthMeasureSpec, heightMeasureSpec);
            mChildWidth = getChildAt(getChildCount() - 1).getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_UP goes through checkClick, which may close the menu instead of
                // dispatching the event.
                return checkClick(ev);
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled || enforceClose) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                return move(ev);
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 检查是否可能是点击事件
     */
    private boolean checkClick(MotionEvent ev) {
        // A tap under CLICK_OFFSET in both axes, landing left of the menu while the row is fully
        // open, closes it. For example, with width 1000, a 200 px menu and scrollX 200, a tap at
        // x=500 closes the menu and the event is not dispatched.
        if (mOffsetX < CLICK_OFFSET && mOffsetY < CLICK_OFFSET && ev.getX() < (getWidth() - mChildWidth) && getScrollX() == mChildWidth) {
            closeMenu();
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                return move(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return up(event);
            default:
                break;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void resetMenu() {
        scrollTo(0, 0);
    }

    public void closeMenu() {
        // Stops any running animation and starts a 300 ms scroll back to 0.
        enforceClose = true;
        if (null != mRunnable) {
            if (!mRunnable.isFinished()) {
                mRunnable.cancel();
            }
            mRunnable = null;
        }
        mRunnable = new ScrollerRunnable();
        mRunnable.close();
        post(mRunnable);
    }

    private void down(MotionEvent event) {
        mMoveX = mDownX = event.getX();
        mMoveY = mDownY = event.getY();
        mOffsetX = mOffsetY = 0;
        // Starts velocity tracking and the travel totals fresh for the new gesture, and stops any
        // settle animation so the finger takes over at the current scroll.
        mVelocityTracker.clear();
        mVelocityTracker.addMovement(event);
        if (null != mRunnable) {
            if (!mRunnable.isFinished()) {
                mRunnable.cancel();
            }
            mRunnable = null;
        }
    }

    private boolean move(MotionEvent event) {
        if (!isEnabled) return false;
        // Once the row is scrolled, the parent is asked not to intercept, so vertical list
        // scrolling cannot steal the swipe.
        getParent().requestDisallowInterceptTouchEvent(getScrollX() != 0);
        mVelocityTracker.addMovement(event);
        float offsetX = event.getX() - mMoveX;
        float offsetY = event.getY() - mMoveY;
        // Absolute travel is added up, so back-and-forth jitter still counts toward CLICK_OFFSET.
        mOffsetX += Math.abs(offsetX);
        mOffsetY += Math.abs(offsetY);
        mMoveX = event.getX();
        mMoveY = event.getY();
        if (mOffsetX < CLICK_OFFSET) return false;
        // A move that would push scrollX to mChildWidth or beyond, or below 0, is skipped rather
        // than clamped. With a 200 px menu at scrollX 190, a 15 px leftward move would reach 205
        // and is ignored.
        if (getScrollX() + (-offsetX) >= mChildWidth || getScrollX() + (-offsetX) < 0) {
            return false;
        }
        scrollBy((int) (-offsetX), 0);
        return true;
    }

    private boolean up(MotionEvent event) {
        // A release with little horizontal travel is handled as a click; a cancel always settles
        // by velocity.
        if (event.getAction() == MotionEvent.ACTION_UP && mOffsetX < CLICK_OFFSET) {
            performClick();
            return true;
        }
        mVelocityTracker.addMovement(event);
        // The velocity is in pixels per second.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocityX = (int) mVelocityTracker.getXVelocity();
        mRunnable = new ScrollerRunnable();
        mRunnable.fling(velocityX);
        post(mRunnable);
        return super.onInterceptTouchEvent(event);
    }

    class ScrollerRunnable implements Runnable {
        private Scroller mScroller;

        ScrollerRunnable() {
            mScroller = new Scroller(getContext());
        }

        void cancel() {
            mScroller.forceFinished(true);
        }

        boolean isFinished() {
            return mScroller.isFinished();
        }

        void close() {
            isOpen = false;
            mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 300);
        }

        /**
         * dx and ax are the changes needed to reach fully open and fully closed. A fling faster
         * than 800 px/s decides by direction: rightward (positive) closes and leftward opens.
         * Otherwise the row snaps to the nearer end, with halfway counting as closed. With a 200
         * px menu, scrollX 120 opens by 80 and scrollX 100 closes by -100.
         */
        void fling(int velocityX) {
            int duration = 300;
            int startX = getScrollX();
            int dx = mChildWidth - startX;
            int ax = -startX;
            int finalX;
            if (Math.abs(velocityX) > 800) {
                finalX = velocityX > 0 ? ax : dx;
            } else if (isOpen && getScrollX() > mChildWidth / 2) {
                finalX = dx;
            } else if (isOpen && getScrollX() <= mChildWidth / 2) {
                finalX = ax;
            } else if (!isOpen && getScrollX() > mChildWidth / 2) {
                finalX = dx;
            } else if (!isOpen && getScrollX() <= mChildWidth / 2) {
                finalX = ax;
            } else {
                finalX = 0;
            }
            isOpen = !isOpen;
            // Records this row as the open one so SideslipRecyclerView can close it; run clears it
            // if the scroll ends at 0.
            mOldSideslipView = SideslipView.this;
            mScroller.startScroll(startX, 0, finalX, 0, duration);
        }

        @Override
        public void run() {
            // Each tick advances the Scroller, posts a scroll to the new X and reschedules itself
            // 10 ms later, until the Scroller finishes.
            if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
                post(() -> scrollTo(mScroller.getCurrX(), 0));
                postDelayed(this, 10);
            } else {
                if (getScrollX() == 0) {
                    mOldSideslipView = null;
                }
                // When any animation ends, gesture tracking blocked by closeMenu is allowed again.
                enforceClose = false;
            }
        }
    }
}
