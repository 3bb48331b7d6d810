// Stand-in for SuperToasts (not served by any registry): a coloured text laid over the activity
// for a while. Frame and animation styles are taken and not drawn.
package com.github.johnpersano.supertoasts.library;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperActivityToast {
    private final Activity activity;
    private final TextView view;
    private int duration = 2000;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    private SuperActivityToast(Activity activity) {
        this.activity = activity;
        view = new TextView(activity);
        view.setPadding(32, 16, 32, 16);
        view.setTextColor(0xFFFFFFFF);
    }

    public static SuperActivityToast create(Activity activity) {
        return new SuperActivityToast(activity);
    }

    public SuperActivityToast setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public SuperActivityToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SuperActivityToast setFrame(int frame) {
        return this;
    }

    public SuperActivityToast setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SuperActivityToast setColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public SuperActivityToast setAnimations(int animations) {
        return this;
    }

    public boolean isShowing() {
        return view.getParent() != null;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        view.postDelayed(() -> content.removeView(view), duration);
    }
}
