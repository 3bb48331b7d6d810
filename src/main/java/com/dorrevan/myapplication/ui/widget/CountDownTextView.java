/*
 * Turns a text view into a countdown. Chainable setters store the texts, flags, interval unit and
 * listeners, and startCountDown builds a CountDownTimer that rewrites the text on each tick and
 * restores normalText when it ends. The timer field is the shared state: non-null means a
 * countdown is running, which setNormalText checks, onFinish clears and onDetachedFromWindow
 * cancels unless closeKeepCountDown is set. Prefix, suffix and showFormatTime are read on every
 * tick, so changing them mid-run shows at the next tick, while intervalUnit is read only at the
 * start.
 */
package com.dorrevan.myapplication.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

/**
 * A text that counts down: it shows prefix + remaining units + suffix each interval, then its
 * normal text again.
 */
public class CountDownTextView extends AppCompatTextView {
    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        void onTick(long untilFinished);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    /**
     * These start empty, so without setCountDownText the view shows just the number.
     */
    private String normalText = "", prefix = "", suffix = "";
    private boolean closeKeepCountDown, countDownClickable, showFormatTime;
    /**
     * Sets the length of one counted unit and of each tick, one second unless changed.
     */
    private TimeUnit intervalUnit = TimeUnit.SECONDS;
    private OnCountDownStartListener startListener;
    private OnCountDownTickListener tickListener;
    private OnCountDownFinishListener finishListener;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String text) {
        normalText = text;
        // While a countdown runs the text is only stored, and it appears when the timer finishes.
        if (timer == null) setText(text);
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        return this;
    }

    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        closeKeepCountDown = keep;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        countDownClickable = clickable;
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean format) {
        showFormatTime = format;
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit unit) {
        intervalUnit = unit;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        startListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        tickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
        return this;
    }

    /** Counts down from time intervals (seconds by default). */
    public void startCountDown(long time) {
        // A restart cancels the running timer first, so two timers never write the text at once.
        // The cancelled timer's onFinish does not run, so its finish listener is skipped.
        if (timer != null) timer.cancel();
        // This is the number of milliseconds in one unit, 1000 for SECONDS and 60000 for MINUTES.
        long interval = intervalUnit.toMillis(1);
        // During the count the view is clickable only if countDownClickable is set, which is false
        // by default.
        setClickable(countDownClickable);
        if (startListener != null) startListener.onStart();
        // The total length is time units times the interval, so a time of 0 finishes at once with
        // no tick.
        timer = new CountDownTimer(time * interval, interval) {
            @Override
            public void onTick(long untilFinished) {
                // This rounds up so the first tick shows the full count. For time 60 in seconds,
                // untilFinished 59990 gives (59990+999)/1000 = 60, and any remainder above 0 never
                // shows as 0.
                long units = (untilFinished + interval - 1) / interval;
                // The minutes and seconds split applies whatever intervalUnit is. 125 units shows
                // 02:05, and 6000 units shows 100:00, because %02d only pads.
                String count = showFormatTime ? String.format("%02d:%02d", units / 60, units % 60) : String.valueOf(units);
                setText(prefix + count + suffix);
                if (tickListener != null) tickListener.onTick(untilFinished);
            }

            @Override
            public void onFinish() {
                // This is cleared first so the view counts as idle, and later setNormalText calls
                // then write the text straight away.
                timer = null;
                setText(normalText);
                // The view becomes clickable again even if it was not clickable before the count.
                setClickable(true);
                if (finishListener != null) finishListener.onFinish();
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // With closeKeepCountDown set, the timer keeps running after detach, still rewriting this
        // view's text and calling the listeners.
        if (timer != null && !closeKeepCountDown) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
