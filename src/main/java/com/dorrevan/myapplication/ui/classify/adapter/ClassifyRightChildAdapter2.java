package com.dorrevan.myapplication.ui.classify.adapter;

import android.app.Activity;

import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean;

import java.util.List;

/**
 * The third-level classifies under a second-level one, for choosing a classify.
 */
public class ClassifyRightChildAdapter2 extends ClassifyRightChildAdapter {
    public ClassifyRightChildAdapter2(int layoutResId, List<ClassifyBean> data, Activity activity) {
        super(layoutResId, data, activity);
    }
}
