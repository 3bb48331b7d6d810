/*
 * Draws a horizontal bar whose filled width is proportional to a progress value clamped to 0..5.
 * The fill is a left-to-right gradient painted over a solid background color. Colors and the
 * starting progress are read from XML attributes in the constructor, and the paints are built
 * afterwards in init. The gradient shader is rebuilt in onSizeChanged because it spans the current
 * width. At zero progress an outlined box with centered placeholder text is drawn, and the fill
 * has no width.
 */
package com.almevo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.almevo.utils.AutoUtils;
import com.almevo.utils.ViewUtils;
import com.utils.R;

public class RectProgressBar extends JView {
    private Paint mPaint;
    private Paint mBgPaint;
    private Paint mStrokePaint;
    private TextPaint mTextPaint;
    private int mStartColor;
    private int mEndColor;
    private int mBgColor;
    private float mProgress;

    public RectProgressBar(Context context) {
        this(context, null);
    }

    public RectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectProgressBar);
        parseAttrs(a);
        a.recycle();
        init();
    }

    /**
     * Defaults are a black-to-white gradient on a red background with progress 0. Progress is
     * clamped to the same 0..5 range that setProgress uses.
     */
    private void parseAttrs(TypedArray a) {
        mStartColor = a.getColor(R.styleable.RectProgressBar_JStartColor, Color.BLACK);
        mEndColor = a.getColor(R.styleable.RectProgressBar_JEndColor, Color.WHITE);
        mBgColor = a.getColor(R.styleable.RectProgressBar_JBackground, Color.RED);
        mProgress = a.getFloat(R.styleable.RectProgressBar_JProgress, 0.0f);
        mProgress = mProgress < 0 ? 0 : mProgress;
        mProgress = mProgress > 5 ? 5 : mProgress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient always spans x=0 to the full width, so a partial fill shows only the start
        // of the color ramp; at progress 2.5 the fill stops halfway through it.
        mPaint.setShader(new LinearGradient(0, 0, w, 0, mStartColor, mEndColor, Shader.TileMode.MIRROR));
    }

    /**
     * Must run after parseAttrs, because mBgPaint takes the mBgColor read there.
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(mBgColor);

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(2);
        mStrokePaint.setColor(0xFFE6E6E6);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setAlpha(127);
        mTextPaint.setTextSize(AutoUtils.auto(24));
    }

    /**
     * Clamps the same way as parseAttrs, so 7 becomes 5 and -1 becomes 0, then schedules a redraw.
     */
    public void setProgress(float progress) {
        mProgress = progress < 0 ? 0 : progress;
        mProgress = mProgress > 5 ? 5 : mProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress == 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mStrokePaint);
            canvas.drawText("暂无评分", (getWidth() / 2), ViewUtils.getTextCenterY(getHeight() / 2, mTextPaint), mTextPaint);
        }
        // The width is truncated to whole pixels: a 301 px view at progress 3 gives 301 * 3 / 5 =
        // 180.6, which becomes 180.
        float progressWidth = (int) (getWidth() * mProgress / 5);
        // The background paint goes down first and the gradient on top of it, so the background
        // shows only through translucent gradient colors.
        canvas.drawRect(0, 0, progressWidth, getBottom(), mBgPaint);
        canvas.drawRect(0, 0, progressWidth, getBottom(), mPaint);
    }
}
