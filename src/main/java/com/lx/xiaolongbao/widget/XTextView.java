/*
 * Adds attribute-driven extras to a text view, all read only by the two-argument constructor: a
 * selected state, preview text shown when BaseApplication.RELEASE_MODE is false, an underline,
 * separate typefaces for empty and non-empty text, and click throttling by XClickGap. Each setText
 * call sets the paint typeface before storing the text. performClick applies the throttle, then
 * fires an optional copy callback before the normal click handling.
 */
package com.lx.xiaolongbao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lx.xiaolongbao.R;
import com.almevo.base.BaseApplication;
import com.almevo.utils.AutoUtils;

public class XTextView extends AppCompatTextView {
    /**
     * Will response every click delta
     */
    private int mClickGap;

    /**
     * Record old click timestamp
     */
    private long mOldClickTime;

    /**
     * Click listener set through setOnClickListener
     */
    private OnClickListener mOnClickListener;

    /**
     * Hint size
     */
    private float mHintSize;

    /**
     * Hint type face
     */
    private Typeface mHintTypeface;

    /**
     * Normal type face
     */
    private Typeface mTypeface;

    /**
     * These are values of XHintTextStyle and XTextStyle. Any other value, including the default 0,
     * leaves the matching typeface null.
     */
    private interface TextStyle {
        int NORMAL = 3;
        int BOLD = 1;
        int ITALIC = 2;
    }

    /**
     * No attributes are read here or in the three-argument constructor, so the gap stays 0 and
     * both typefaces stay null.
     */
    public XTextView(Context context) {
        super(context);
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tta = context.obtainStyledAttributes(attrs, R.styleable.XTextView);
        parseAttr(tta);
        tta.recycle();
    }

    public XTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void parseAttr(TypedArray tta) {
        //need underline?
        boolean needU = tta.getBoolean(R.styleable.XTextView_XText_P, false);
        //preview text, only shown outside release mode
        String txtType = tta.getString(R.styleable.XTextView_XText);
        //textView select style
        boolean select = tta.getBoolean(R.styleable.XTextView_XSelect, false);
        //text click gap
        mClickGap = tta.getInteger(R.styleable.XTextView_XClickGap, 0);

        if (select) {
            setSelected(select);
        }

        // The typefaces are assigned after this call, so the preview keeps the paint's current
        // typeface. The styles apply from the next setText on.
        if (!TextUtils.isEmpty(txtType) && !BaseApplication.RELEASE_MODE) {
            setText(txtType);
        }

        if (needU) {
            TextPaint paint = getPaint();
            // The underline is added to the paint's flags, keeping anti-aliasing and the rest.
            paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // The dimension, which defaults to 0, is scaled through AutoUtils.getScaleWidth before it
        // is stored.
        mHintSize = AutoUtils.getScaleWidth(tta.getDimension(R.styleable.XTextView_XHintSize, 0));

        int hintStyle = tta.getInt(R.styleable.XTextView_XHintTextStyle, 0);

        int textStyle = tta.getInt(R.styleable.XTextView_XTextStyle, 0);

        if (hintStyle == TextStyle.BOLD) {
            mHintTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        } else if (hintStyle == TextStyle.ITALIC) {
            mHintTypeface = Typeface.defaultFromStyle(Typeface.ITALIC);
        } else if (hintStyle == TextStyle.NORMAL) {
            mHintTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        if (textStyle == TextStyle.BOLD) {
            mTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        } else if (textStyle == TextStyle.ITALIC) {
            mTypeface = Typeface.defaultFromStyle(Typeface.ITALIC);
        } else if (textStyle == TextStyle.NORMAL) {
            mTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Empty text (null or length 0) uses the hint typeface when one is set. Otherwise the
        // normal typeface is used, even for empty text that has no hint typeface. With neither
        // typeface set, the paint keeps its last typeface.
        if (TextUtils.isEmpty(text) && mHintTypeface != null) {
            TextPaint paint = getPaint();
            paint.setTypeface(mHintTypeface);
        } else if (mTypeface != null) {
            TextPaint paint = getPaint();
            paint.setTypeface(mTypeface);
        }
        super.setText(text, type);
    }

    @Override
    public boolean performClick() {
        long cTime = System.currentTimeMillis();
        //just handle one click at a time gap
        long delta = cTime - mOldClickTime;
        // A rejected click does not move mOldClickTime, so the gap is measured from the last
        // accepted click. Returning false means no listener runs.
        if (delta < mClickGap) {
            return false;
        }
        mOldClickTime = cTime;
        // The copy callback needs a click listener recorded through setOnClickListener. It runs
        // before super.performClick invokes that listener.
        if (mOnClickListener != null) {
            if (mOnCopyClickListener != null) {
                mOnCopyClickListener.onClick(this);
            }
        }
        return super.performClick();
    }

    private OnCopyClickListener mOnCopyClickListener;

    public void setOnCopyClickListener(OnCopyClickListener onCopyClickListener) {
        this.mOnCopyClickListener = onCopyClickListener;
    }

    public interface OnCopyClickListener {
        void onClick(View v);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        // This reference gates the copy callback in performClick. Passing null clears it and stops
        // that callback as well.
        this.mOnClickListener = l;
    }
}
