package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.almevo.utils.AutoUtils;

/**
 * Plain View of the almevo widget set, with a two-argument inflate.
 */
public class JView extends View {
    public JView(Context context) {
        super(context);
    }

    public JView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View inflate(Context context, int layoutId) {
        return View.inflate(context, layoutId, null);
    }

    /** Inflates the layout, scaled to the screen when autoSize is set. */
    public static View inflate(Context context, int layoutId, boolean autoSize) {
        View view = inflate(context, layoutId);
        if (autoSize) AutoUtils.auto(view);
        return view;
    }
}
