// Stand-in for Android-PickerView (not served by any registry): a picker laid at the bottom of
// a decor view over a dimmed backdrop.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

public class BasePickerView {
    protected final Context context;
    protected final FrameLayout root;
    protected ViewGroup decorView;

    BasePickerView(Context context, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView != null ? decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#60000000"));
        root.setClickable(true);
        // Tapping the dimmed backdrop always dismisses the picker in this stub, while
        // Android-PickerView lets setOutSideCancelable turn that off.
        root.setOnClickListener(v -> dismiss());
    }

    protected void setContent(View content) {
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected static NumberPicker column(Context context, String[] values, int selected) {
        NumberPicker picker = new NumberPicker(context);
        setValues(picker, values, selected);
        return picker;
    }

    protected static void setValues(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        picker.setWrapSelectorWheel(false);
    }

    public void show() {
        if (root.getParent() == null) decorView.addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void dismiss() {
        // The picker is removed at once here, while Android-PickerView slides it out with an
        // animation first.
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }
}
