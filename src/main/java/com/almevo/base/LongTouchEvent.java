/*
 * Touch listener for a held press. onDown fires after the finger has stayed down 2 seconds, then
 * repeats every 50 ms while the finger is held. onUp fires once on release or cancel, but only if
 * onDown had fired.
 */
package com.almevo.base;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public abstract class LongTouchEvent implements View.OnTouchListener {
    private Handler mHandler;
    private float mDownX;
    private float mDownY;
    private static final int MAX_OFFSET = 100;
    /**
     * Set once the first onDown has run; it decides whether release calls onUp.
     */
    private boolean isPress;
    private Runnable mRunnable;

    public LongTouchEvent() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public abstract void onDown();

    public abstract void onUp();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // A new runnable is made on every down. Up and cancel remove the current one from
                // the main-thread handler.
                mRunnable = () -> {
                    isPress = true;
                    onDown();
                    // Reschedules itself, which produces the 50 ms repeat until removed.
                    mHandler.postDelayed(mRunnable, 50);

                };
                mHandler.postDelayed(mRunnable, 2000);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isPress) {
                    onUp();
                    isPress = false;
                }
                mHandler.removeCallbacks(mRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = event.getX() - mDownX;
                float offsetY = event.getY() - mDownY;
                // The reference point is reset after each move, so 100 px is the limit between
                // consecutive move events. Ten 30 px steps never cancel, but a single 120 px jump
                // stops pending or repeating onDown calls, while isPress still triggers onUp on
                // release.
                if (Math.abs(offsetX) > MAX_OFFSET || Math.abs(offsetY) > MAX_OFFSET) {
                    mHandler.removeCallbacks(mRunnable);
                }
                mDownX = event.getX();
                mDownY = event.getY();
                break;
        }
        // Returns false, so the view's own touch handling still runs.
        return false;
    }
}
