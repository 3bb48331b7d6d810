/*
 * Same inflate, bind and click-filter base as the non-generic variant, plus a bound item. setData
 * stores the item and then triggers initialize, so subclasses fill their bound views from
 * itemBean. Each instance can be rebound by calling setData again.
 */
package com.almevo.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.almevo.utils.CommonUtils;
import com.utils.R;

/**
 * @功能描述 自定义控件基类
 */
public abstract class BaseCustomViewWithSetData<T> implements View.OnClickListener {
    /** Activity */
    public Activity mActivity;
    /** Context */
    public Context mContext;
    /** 加载视图的对象 */
    private LayoutInflater inflater;
    /* 需要显示Item的实例 */
    public T itemBean;

    // 缓存加载进来的布局
    private View rootView;

    public View getRoot() {
        return rootView;
    }

    public BaseCustomViewWithSetData(Activity pActivity) {
        mActivity = pActivity;
        mContext = mActivity.getApplicationContext();
        inflater = LayoutInflater.from(mContext);
        // This runs during the base constructor, before subclass fields are initialized, so the
        // abstract hooks called here must not rely on them. Only this constructor sets mActivity.
        rootView = inflater.inflate(provideLayoutResourceID(), null);

        ButterKnife.bind(getThisChildObject(), getRoot());
    }

    public BaseCustomViewWithSetData(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
        rootView = inflater.inflate(provideLayoutResourceID(), null);

        ButterKnife.bind(getThisChildObject(), getRoot());
    }

    public BaseCustomViewWithSetData(Context mContext, ViewGroup root) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
        // With attachToRoot false, the layout params are taken from root's type, but the caller
        // must add the view to a parent itself.
        rootView = inflater.inflate(provideLayoutResourceID(), root, false);

        ButterKnife.bind(getThisChildObject(), getRoot());
    }

    @Override
    public void onClick(View v) {
        // Repeat filtering is skipped for views tagged through setSupportFastClick. Other views
        // are dropped when CommonUtils flags a click within 600 ms of the last one.
        if ((!CommonUtils.getSupportFastClick(v)) && CommonUtils.isFastRepeatClick(600L)) return;

        dealClickAction(v);
    }

    public void setSomeOnClickListeners(View... views) {
        CommonUtils.setSomeOnClickListeners(this, views);
    }

    public void setSupportFastClick(View... views) {
        if (views == null) return;
        for (View view : views) {
            // A null element throws here; a null array is ignored.
            view.setTag(R.id.is_support_fast_click, true);
        }
    }

    /**
     * A null item is stored as is, so initialize must handle a null itemBean.
     */
    public void setData(T itemBean){
        this.itemBean = itemBean;
        // Assigning before initialize is required, because initialize reads itemBean. Each call
        // reruns initialize in full.
        this.initialize();
    }

    /**
     * 获取当前类的子类对象（主要用于Butter Knife控件注入时使用）
     */
    protected abstract Object getThisChildObject();

    /**
     * 实现控件点击事件的处理（防多次点击处理由onClick()事件中处理）
     */
    protected abstract void dealClickAction(View v);

    /**
     * 初始化，在setData()中执行
     */
    protected abstract void initialize();

    /**
     * 释放资源
     */
    public abstract void onDestory();

    /**
     * Setup contentView.
     */
    protected abstract int provideLayoutResourceID();
}
