/*
 * Provides one-call view animations: scale in and out from anim resources, a centre rotation, a
 * combined slide and fade, a delayed fade-out, a background colour blend and a counting number in
 * a TextView. Where the effect needs it, the view-animation helpers make the view visible before
 * starting and use end listeners to set the final visibility. The two ValueAnimator helpers
 * instead write a new value to the view on every frame, with getGradientColor supplying each
 * frame's colour for gradientAnim. AnimationListener is an empty adapter, so the listeners here
 * override only onAnimationEnd.
 */
package com.almevo.utils;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.utils.R;

/**
 * 动画工具类
 */

public class AnimUtils {

    public static final int VISIBILITY_DURATION = 2000;
    public static final int VISIBILITY_DELAY = 1000;

    /**
     * 缩放隐藏动画
     */
    public static void scaleToHide(final View view) {
        // Views that are already gone are skipped so the hide animation is not replayed on a view
        // nobody can see.
        if (view.getVisibility() == View.GONE)
            return;
        Animation animation = AnimationUtils.loadAnimation(
                view.getContext(), R.anim.common_popwin_hide_anim);
        view.startAnimation(animation);
        animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only once the shrink finishes; setting GONE up front would
                // hide the view before it could animate.
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 缩放显示动画
     */
    public static void scaleToShow(final View view) {
        // Returns early when already visible; otherwise the view is made visible first, since an
        // animation on a hidden view would not be seen.
        if (view.getVisibility() == View.VISIBLE)
            return;
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(
                view.getContext(), R.anim.common_popwin_show_anim);
        view.startAnimation(animation);
    }

    /**
     * 简单Animation监听器
     */
    public static class AnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * 旋转动画
     */
    public static void rotation(View view, float fromDegrees, float toDegrees,
            int repeatCount) {
        // The pivot is the view's centre (half its width and height); each run lasts 500 ms, and
        // repeatCount adds that many extra runs.
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setRepeatCount(repeatCount);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * 位移加渐变动画
     */
    public static void translationAndAlpha(View view, float fromXDelta, float toXDelta,
            float fromYDelta, float toYDelta, float startAlpha, float endAlpha,
            long durationMillis) {
        // Made visible first so a view that was hidden can be seen sliding and fading in.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnim = new AlphaAnimation(startAlpha, endAlpha);
        TranslateAnimation transAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        // Passing true makes both children share the set's interpolator, and the duration set on
        // the set applies to both.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(alphaAnim);
        animSet.addAnimation(transAnim);
        animSet.setDuration(durationMillis);
        view.startAnimation(animSet);
    }

    /**
     * view消失动画
     */
    public static void openFadeOutAnim(View view) {
        // Uses the class defaults: the fade starts after 1000 ms and lasts 2000 ms.
        openFadeOutAnim(view, VISIBILITY_DELAY, VISIBILITY_DURATION);
    }

    /**
     * view消失动画
     */
    public static void openFadeOutAnim(View view, long startOffset, long duration) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation fadeDisplay = new AlphaAnimation(1.0f, 0.0f);
        fadeDisplay.setDuration(duration);
        fadeDisplay.setStartOffset(startOffset);
        fadeDisplay.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the view's layout space after the fade.
                view.setVisibility(View.INVISIBLE);
            }
        });
        view.startAnimation(fadeDisplay);
    }

    /**
     * view背景色渐变动画
     *
     * @param startColor 如：Color.WHITE
     * @param endColor   如：Color.RED
     */
    public static void gradientAnim(View view, int startColor, int endColor, long duration) {
        view.setVisibility(View.VISIBLE);

        // Drives only a 0 to 1 fraction; the colour itself is blended per frame by
        // getGradientColor.
        ValueAnimator colorAnim = ValueAnimator.ofFloat(0, 1f);
        colorAnim.setDuration(duration);
        colorAnim.addUpdateListener(animation -> {
            view.setBackgroundColor(getGradientColor(startColor, endColor, animation.getAnimatedFraction()));
        });
        colorAnim.start();
    }

    /**
     * 渐变获取渐变颜色
     */
    public static int getGradientColor(int startColor, int endColor, float mul) {
        // Each channel is interpolated linearly, truncated to an int, then masked to 0..255: alpha
        // from 0 to 255 at mul 0.5 gives 127.5, which truncates to 127.
        int newA = (byte) (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * mul) & 0xff;
        int newR = (byte) (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * mul) & 0xff;
        int newG = (byte) (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * mul) & 0xff;
        int newB = (byte) (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * mul) & 0xff;
        return Color.argb(newA, newR, newG, newB);
    }

    /**
     * 数字变化动画
     *
     * @param fromNumber 开始数字
     * @param endNumber  结束数字
     */
    public static void numberChangeAnim(int fromNumber, int endNumber,
            final TextView textView) {
        // ofInt yields whole numbers, so the text never shows fractions. For 0 to 100 the label
        // steps through integers over 1000 ms after a 300 ms delay, changing slowly at first and
        // faster near the end because of the accelerate interpolator.
        ValueAnimator valueanimator = ValueAnimator.ofInt(fromNumber,
                endNumber);
        valueanimator.setDuration(1000);
        valueanimator.addUpdateListener(animation ->
                textView.setText(String.valueOf(((Integer) animation.getAnimatedValue()).intValue())));
        valueanimator.setStartDelay(300);
        // 设置动画加速
        valueanimator.setInterpolator(new AccelerateInterpolator());
        valueanimator.start();
    }
}
