package com.lx.xiaolongbao.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image view that full-screen image pages load into.
 */
public class LXImageView extends XImageView {
    public LXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
