/*
 * Draws a pill-shaped on/off switch with a round knob and optional on and off labels, toggled by a
 * click or by setEnabled. The state lives in mEnabled, but a toggle runs a 100 ms animator from 0
 * to 1 into mValue. onDraw uses mValue to slide the knob and the on-colored pill from the current
 * side toward the other. Only when the animation ends is mEnabled flipped and mValue reset. The
 * listener is told the new state at click time, before the animation finishes.
 */
package com.almevo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.almevo.utils.AutoUtils;
import com.almevo.utils.ViewUtils;
import com.utils.R;

/**
 * 开关控件
 */
public class SwitchView extends View implements View.OnClickListener {
    private int mOnBgcolor;
    private int mOffBgcolor;
    private int mBtnColor;
    private int mTextColor;
    private String mOnText;
    private String mOffText;
    private int mCenterX;
    private int mCenterY;
    /**
     * Knob center X, recomputed on every draw from mEnabled and mValue.
     */
    private float mOffsetX;
    private float mPadding;
    private float mTextSize;
    /**
     * Animation fraction from 0 to 1; it is 0 while idle.
     */
    private float mValue;
    private boolean mEnabled;
    /**
     * While true, clicks are ignored.
     */
    private boolean mIntercept;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private Paint mCirclePaint;
    private RectF mRectF;
    private ValueAnimator mAnimator;
    private OnSwitchStateChangeListener mOnSwitchStateChangeListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        parseAttrs(a);
        a.recycle();
        init();
    }

    private void parseAttrs(TypedArray a) {
        mOnBgcolor = a.getColor(R.styleable.SwitchView_JONBgColor, 0xFF1392FD);
        mOffBgcolor = a.getColor(R.styleable.SwitchView_JOFFBgColor, 0xFFCECECE);
        mBtnColor = a.getColor(R.styleable.SwitchView_JBtnColor, Color.WHITE);
        mTextColor = a.getColor(R.styleable.SwitchView_JTextColor, Color.BLACK);
        mOnText = a.getString(R.styleable.SwitchView_JONText);
        mOffText = a.getString(R.styleable.SwitchView_JOFFText);
        // Both the attribute value and its default pass through AutoUtils.auto before use.
        mTextSize = AutoUtils.auto(a.getDimension(R.styleable.SwitchView_JTextSize, 22));
        mPadding = AutoUtils.auto(a.getDimension(R.styleable.SwitchView_JPadding, 3));
        // Starting state, off unless the attribute says otherwise.
        mEnabled = a.getBoolean(R.styleable.SwitchView_JEnable, false);
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mBtnColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        // Must come before any click or setEnabled call, because both start mAnimator.
        initAnim();
        setOnClickListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;
    }

    private void initAnim() {
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(100);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(mAnimatorUpdateListener);
        mAnimator.addListener(mAnimatorListener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect(canvas);
        drawCircle(canvas);
    }

    private void drawRect(Canvas canvas) {
        mPaint.setColor(mOffBgcolor);
        mRectF.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRectF, mRectF.centerY(), mRectF.centerY(), mPaint);
        if (null != mOffText) {
            // The off label is centered between x = height and x = width, the right part of the
            // pill, which the knob leaves free when off.
            canvas.drawText(mOffText, getWidth() - (getWidth() - getHeight()) / 2, ViewUtils.getTextCenterY(mCenterY, mTextPaint), mTextPaint);
        }
        // The knob center moves between centerY (off) and width - centerY (on); from on it moves
        // left as mValue grows, from off it moves right. With width 100 and height 40, off is 20,
        // on is 80, and halfway through turning on it is (100 - 40) * 0.5 + 20 = 50.
        mOffsetX = mEnabled ? getWidth() - (getWidth() - getHeight()) * mValue - mCenterY : (getWidth() - getHeight()) * mValue + mCenterY;
        // The on-colored pill is drawn only when the knob is away from the off position, and its
        // right edge follows the knob's right edge.
        if (mOffsetX != mCenterY) {
            mPaint.setColor(mOnBgcolor);
            mRectF.right = mCenterY + mOffsetX;
            canvas.drawRoundRect(mRectF, mRectF.centerY(), mRectF.centerY(), mPaint);
            if (null != mOnText) {
                // The on label is centered at (width - height) / 2, in the left part of the pill.
                canvas.drawText(mOnText, (getWidth() - getHeight()) / 2, ViewUtils.getTextCenterY(mCenterY, mTextPaint), mTextPaint);
            }
        }
    }

    private void drawCircle(Canvas canvas) {
        // The radius is half the height minus mPadding, leaving a gap around the knob.
        canvas.drawCircle(mOffsetX, mCenterY, mCenterY - mPadding, mCirclePaint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stores the opposite state and animates, and the end listener flips it back, so after 100
        // ms mEnabled equals the argument.
        mEnabled = !enabled;
        mAnimator.start();
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void onClick(View v) {
        // Clicks during a running animation are dropped, so each toggle finishes before the next
        // one starts.
        if (!mAnimator.isRunning() && !mIntercept) {
            mAnimator.start();
            // Reports !mEnabled, the state the switch is moving to, because mEnabled flips only
            // when the animation ends.
            if (null != mOnSwitchStateChangeListener) mOnSwitchStateChangeListener.onChange(!mEnabled);
        }
    }

    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // With the linear interpolator, the fraction equals the share of the 100 ms that has
            // passed.
            mValue = animation.getAnimatedFraction();
            postInvalidate();
        }
    };

    private Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Commits the toggle and returns mValue to 0, so the next draw shows the knob at rest
            // on its new side.
            mEnabled = !mEnabled;
            mValue = 0;
        }
    };

    public void setInterceptClick(boolean intercept) {
        mIntercept = intercept;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mOnSwitchStateChangeListener = listener;
    }

    public interface OnSwitchStateChangeListener {
        void onChange(boolean isEnabled);
    }
}
