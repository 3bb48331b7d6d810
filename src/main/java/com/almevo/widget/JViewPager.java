/*
 * A ViewPager subclass that adds no behaviour. Both constructors pass straight to the parent, and
 * the two-argument one is used when inflating from XML.
 */
package com.almevo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Plain ViewPager of the almevo widget set.
 */
public class JViewPager extends ViewPager {
    public JViewPager(Context context) {
        super(context);
    }

    public JViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
