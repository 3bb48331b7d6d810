/*
 * Sends each touch event through the registered listeners and watches for a quick rightward swipe
 * that finishes the host activity. A down resets the swipe state and lets listeners claim the
 * gesture. Moves feed the listeners and update the swipe check. An up either finishes the activity
 * or notifies listeners, and a cancel notifies them. The swipe fields are shared between move and
 * up, so up's decision rests on the moves before it.
 */
package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.almevo.base.BaseToolsActivity;
import com.almevo.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class MainEventLayout extends JFrameLayout {


    private List<OnDispatchTouchEventListener> mOnDispatchTouchEventListeners;
    private BaseToolsActivity mActivity;

    /**
     * Last touch position; a stored value of exactly 0 counts as unset and is replaced by the
     * current position on the next move.
     */
    private float mOldMoveX, mOldMoveY;
    private long mLastTime;
    private boolean isClose;
    private float mTotalMove;
    private boolean mSlideCloseEnable;
    /**
     * Read once at construction; the swipe thresholds scale from a 1080-pixel-wide reference.
     */
    private int mScreenWide;

    private OnTouchListener mOnTouchListener;
    private OnDownListener mOnDownListener;
    private OnActivityFinish mOnActivityFinish;

    public interface OnDownListener {
        void onDown(MotionEvent event);
    }

    public interface OnTouchListener {
        void onTouch(MotionEvent event);
    }

    public MainEventLayout(Context context) {
        super(context);
        mSlideCloseEnable = true;
        mOnDispatchTouchEventListeners = new ArrayList<>();
        mScreenWide = DeviceInfo.sScreenWidth;
    }

    public MainEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlideCloseEnable = true;
        mOnDispatchTouchEventListeners = new ArrayList<>();
        mScreenWide = DeviceInfo.sScreenWidth;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return down(event);
            case MotionEvent.ACTION_MOVE:
                move(event);
                break;
            case MotionEvent.ACTION_UP:
                return up(event);
            case MotionEvent.ACTION_CANCEL:
                cancel(event);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean down(MotionEvent event) {
        mTotalMove = 0;
        mOldMoveX = event.getX();
        mOldMoveY = event.getY();
        if (mOnDownListener != null) mOnDownListener.onDown(event);
        for (OnDispatchTouchEventListener listener : mOnDispatchTouchEventListeners) {
            // The first listener that returns true consumes the down, and later listeners and the
            // default dispatch are skipped.
            if (listener.onDown(event)) return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private void move(MotionEvent event) {
        for (OnDispatchTouchEventListener listener : mOnDispatchTouchEventListeners) {
            listener.onMove(event);
        }
        if (mSlideCloseEnable) {
            if (mOldMoveX == 0) mOldMoveX = event.getX();
            if (mOldMoveY == 0) mOldMoveY = event.getY();
            if (mLastTime == 0) mLastTime = System.currentTimeMillis();
            if (event.getX() - mOldMoveX < 0) mTotalMove = mTotalMove + Math.abs(event.getX() - mOldMoveX);
            // A step qualifies when it moves right more than 14 × width / 1080 px and more than
            // twice its vertical change, while the gesture's leftward travel stays under 40 ×
            // width / 1080 px. Integer division rounds down, so 1080 px gives 14 and 40, and 720
            // px gives 9 and 26.
            if (event.getX() - mOldMoveX > 14 * mScreenWide / 1080 && event.getX() - mOldMoveX > Math.abs(event.getY() - mOldMoveY)*2
                    && mTotalMove < 40 * mScreenWide / 1080) {
                isClose = true;
                mLastTime = System.currentTimeMillis();
            } else {
                // Only the latest step decides, so a final slow or mostly vertical step cancels an
                // earlier qualifying one.
                isClose = false;
            }
            mOldMoveX = event.getX();
            mOldMoveY = event.getY();
        }
    }

    private boolean up(MotionEvent event) {
        // mLastTime is stamped on each qualifying step, so the finger must lift within 200 ms of
        // the last one.
        if (mSlideCloseEnable && isClose && ((System.currentTimeMillis() - mLastTime) < 200)) {
            // Nothing finishes unless an activity was given through the two-argument
            // setSlideCloseEnable, and an OnActivityFinish callback can block it by returning
            // false.
            if (mActivity != null && (
                    mOnActivityFinish == null || mOnActivityFinish.onFinish()
            )) {
                mActivity.finishActivity();
                // Consuming the up here skips the listeners' onUp and the default dispatch.
                return true;
            }
        }
        for (OnDispatchTouchEventListener listener : mOnDispatchTouchEventListeners) {
            listener.onUp(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private void cancel(MotionEvent event) {
        for (OnDispatchTouchEventListener listener : mOnDispatchTouchEventListeners) {
            listener.onCancel(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.mOnTouchListener != null) {
            this.mOnTouchListener.onTouch(event);
        }
        // Returning true claims the gesture even where no child handles it, so later moves and the
        // up still reach this layout.
        return true;
    }

    public void setSlideCloseEnable(boolean isEnable, BaseToolsActivity activity) {
        mSlideCloseEnable = isEnable;
        mActivity = activity;
    }

    public void setSlideCloseEnable(boolean isEnable) {
        mSlideCloseEnable = isEnable;
    }


    public void addOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        mOnDispatchTouchEventListeners.add(listener);
    }

    /**
     * Empty defaults let a listener override only the phases it needs; listeners are called in the
     * order they were added.
     */
    public static abstract class OnDispatchTouchEventListener {
        /**
         * @param event
         * @return 是否拦截事件
         */
        public boolean onDown(MotionEvent event) {
            return false;
        }

        public void onCancel(MotionEvent event) {
        }

        public void onUp(MotionEvent event) {
        }

        public void onMove(MotionEvent event) {
        }
    }

    public void setOnActivityFinish(OnActivityFinish onActivityFinish) {
        mOnActivityFinish = onActivityFinish;
    }

    public interface OnActivityFinish {
        boolean onFinish();
    }

    public void setOnDownListener(OnDownListener onDownListener) {
        mOnDownListener = onDownListener;
    }

    public void setOnTouchEvent(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }
}
