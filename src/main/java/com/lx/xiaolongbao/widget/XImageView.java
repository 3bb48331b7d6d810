/*
 * Throttles clicks on an image view: the XClickGap attribute, read by the attribute-taking
 * constructors, sets the fewest milliseconds allowed between accepted clicks, and performClick
 * drops any click that comes sooner.
 */
package com.lx.xiaolongbao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lx.xiaolongbao.R;

public class XImageView extends AppCompatImageView {
    /**
     * Will response every click delta
     */
    private int mClickGap;

    /**
     * Record old click timestamp
     */
    private long mOldClickTime;

    public XImageView(Context context) {
        super(context);
        init();
    }

    public XImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tta = context.obtainStyledAttributes(attrs, R.styleable.XImageView);
        parseAttr(tta);
        tta.recycle();
    }

    /**
     * A missing attribute gives a gap of 0, the same as the one-argument constructor, which skips
     * parsing; any click not earlier than the last accepted one then passes.
     */
    private void parseAttr(TypedArray tta) {
        mClickGap = tta.getInteger(R.styleable.XImageView_XClickGap, 0);
    }


    @Override
    public boolean performClick() {
        long cTime = System.currentTimeMillis();
        //just handle one click at a time gap
        long delta = cTime - mOldClickTime;
        // Rejected clicks leave mOldClickTime unchanged, so with a gap of 500 ms, clicks at 1000,
        // 1300 and 1600 are accepted, rejected (delta 300) and accepted (delta 600).
        if (delta < mClickGap) {
            return false;
        }
        mOldClickTime = cTime;
        return super.performClick();
    }

    private void init() {

    }
}
