package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain LinearLayout of the almevo widget set.
 */
public class JLinearLayout extends LinearLayout {
    public JLinearLayout(Context context) {
        super(context);
    }

    public JLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gone when true, shown when false. */
    public void gone(boolean gone) {
        setVisibility(gone ? GONE : VISIBLE);
    }
}
