/*
 * Shows a dialog, not closed by touches outside it, in which five small ovals in the primary color
 * sweep across the layout's progress area one after another, over and over. onCreate builds the
 * spots once. Each onStart makes new animators on their xFactor property and gives them to an
 * AnimatorPlayer, which replays them as a set each time a round ends. onStop ends that loop.
 */
package com.almevo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;

import com.almevo.utils.AutoUtils;
import com.utils.R;

public class LoadingDialog extends AlertDialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        AutoUtils.auto(this);
        setCanceledOnTouchOutside(false);
        initProgress();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new player is made on every start, so a player halted by onStop never resumes; the
        // animators are rebuilt from the spots made in onCreate.
        animator = new AnimatorPlayer(createAnimations());
        animator.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only raises the flag: the running round plays to its end and is then not restarted.
        animator.stop();
    }

    /**
     * Milliseconds; with five spots the last starts 4 × 150 = 600 ms in, so a full round lasts 600
     * + 1500 = 2100 ms before it repeats.
     */
    private final static int DURATION = 1500, DELAY = 150;

    private int size = 5;
    private AnimatedView[] spots;
    private AnimatorPlayer animator;

    private void initProgress() {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getContext().getResources().getColor(R.color.colorPrimary));
        drawable.setShape(GradientDrawable.OVAL);

        JFrameLayout progress = findViewById(R.id.progress);
        AnimatedView v;
        spots = new AnimatedView[size];
        for (int i = 0; i < spots.length; i++) {
            v = new AnimatedView(getContext());
            v.setBackground(drawable);
            v.setTarget(AutoUtils.auto(500));
            // Parks each spot at −target − auto(15), left of where its sweep begins, before any
            // animation runs.
            v.setXFactor(-1f);
            progress.addView(v, AutoUtils.auto(15), AutoUtils.auto(15));
            spots[i] = v;
        }
    }

    private Animator[] createAnimations() {
        Animator[] animators = new Animator[size];
        for (int i = 0; i < spots.length; i++) {
            Animator animator = ObjectAnimator.ofFloat(spots[i], "xFactor", 0, 1);
            animator.setDuration(DURATION);
            animator.setInterpolator(new HesitateInterpolator());
            // Spot i waits i × 150 ms, so the third spot (i = 2) starts 300 ms after the first,
            // spacing them into a trailing line.
            animator.setStartDelay(i * DELAY);
            animators[i] = animator;
        }
        return animators;
    }

    public LoadingDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    class AnimatorPlayer extends AnimatorListenerAdapter {

        /**
         * The same animator objects are handed to every new AnimatorSet, so each round replays
         * them.
         */
        private Animator[] animators;
        private boolean interrupted = false;

        public AnimatorPlayer(Animator[] animators) {
            this.animators = animators;
        }

        /**
         * The player listens to the whole set, so this runs once per round, after the last spot
         * finishes.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            // 如果动画没有被打断则继续循环
            if (!interrupted) animate();
        }

        /**
         * 播放动画
         */
        public void play() {
            animate();
        }

        /**
         * 如果调用了该方法，则下一轮动画将被打断运行
         */
        public void stop() {
            interrupted = true;
        }

        /**
         * 播放动画
         */
        private void animate() {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.addListener(this);
            set.start();
        }
    }

    class AnimatedView extends View {

        private int target;

        public AnimatedView(Context context) {
            super(context);
        }

        public float getXFactor() {
            return getX() / target;
        }

        /**
         * Subtracting the spot width auto(15) puts its right edge at target × ratio, so ratio 0.5
         * leaves the right edge halfway to target.
         */
        public void setXFactor(float ratio) {
            // 更新目标控件的横坐标，由0~最大宽度
            setX(target * ratio - AutoUtils.auto(15));
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public int getTarget() {
            return target;
        }
    }

    /**
     * 中间放慢插值器
     */
    public class HesitateInterpolator implements Interpolator {

        /**
         * Each half is a square-root curve: input 0.25 gives 0.5 × √0.5 ≈ 0.354, 0.5 gives 0.5,
         * 0.75 gives ≈ 0.646, so motion is steep near the ends and flattest in the middle.
         */
        private double POW = 0.5;

        public float getInterpolation(float input) {
            if (input < 0.5) {
                return 0.5f * (float) Math.pow((input * 2.0), POW);
            } else {
                return -0.5f * (float) Math.pow(((1.0f - input) * 2.0), POW) + 1;
            }
        }
    }
}
