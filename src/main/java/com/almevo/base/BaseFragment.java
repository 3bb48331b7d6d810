/*
 * A support-library fragment base that inflates the subclass's layout, binds ButterKnife, applies
 * AutoUtils scaling and then calls init. Most ActivityHelper methods are forwarded to the
 * BaseToolsActivity captured in onAttach, so they need the fragment to be attached. The
 * openActivity overloads all funnel into the three-argument form, which adds slide animations.
 * Events arrive through the final onSendEvent, which moves to the UI thread and hands them to
 * onReceiveEvent, a no-op unless a subclass overrides it.
 */
package com.almevo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.almevo.utils.AutoUtils;
import com.utils.R;

/**
 * 界面模块组
 */
public abstract class BaseFragment extends Fragment implements ActivityHelper {

    /**
     * 加载layout布局
     */
    protected abstract int getRootView();

    /**
     * 初始化方法
     */
    public abstract void init();

    /**
     * 从ButterKnife中获取View
     */
    private Unbinder unbinder;

    protected View mRootView;
    protected BaseToolsActivity mActivity;

    /**
     * 对当前View进行适配布局
     */
    protected boolean onAutoSize(View view, int id) {
        // Returning false for the root view, checked with its own id, skips AutoUtils scaling; the
        // same method is passed to AutoUtils as the per-view callback.
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a BaseToolsActivity; every forwarding
        // method relies on this field.
        mActivity = (BaseToolsActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes from the XML are not applied.
        mRootView = inflater.inflate(getRootView(), null);
        unbinder = ButterKnife.bind(this, mRootView);
        // 对mRootView进行自适应布局
        if (onAutoSize(mRootView, mRootView.getId()))
            AutoUtils.auto(mRootView, this::onAutoSize);
        // init runs last, so bound and scaled views are ready inside it.
        init();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setWindowFILL(boolean bool) {
        mActivity.setWindowFILL(bool);
    }

    @Override
    public View inflateView(int layoutId) {
        return mActivity.inflateView(layoutId);
    }

    @Override
    public View inflateView(int layoutId, boolean bool) {
        return mActivity.inflateView(layoutId, bool);
    }

    @Override
    public void openSerivce(Class clazz) {
        mActivity.openSerivce(clazz);
    }

    @Override
    public void openActivity(Class clazz) {
        // The Class overloads wrap the class in an explicit Intent that uses the host activity as
        // its context.
        openActivity(new Intent(mActivity, clazz), false);
    }

    @Override
    public void openActivity(Class clazz, boolean isFinish) {
        openActivity(new Intent(mActivity, clazz), isFinish);
    }

    @Override
    public void openActivity(Intent intent) {
        // The Intent-only overloads pass a null options bundle.
        openActivity(intent, null, false);
    }

    @Override
    public void openActivity(Intent intent, boolean isFinish) {
        openActivity(intent, null, isFinish);
    }

    @Override
    public void openActivity(Intent intent, Bundle bundle, boolean isFinish) {
        mActivity.startActivity(intent, bundle);
        // overridePendingTransition has to follow startActivity directly to apply the slide-in to
        // this launch.
        mActivity.overridePendingTransition(R.anim.activity_show_left, R.anim.activity_show_right);
        // With isFinish true, finishActivity hides the keyboard and closes the host with the
        // slide-out animations.
        if (isFinish)
            finishActivity();
    }

    @Override
    public void openActivityForResult(Class clazz, int requestCode) {
        openActivityForResult(new Intent(mActivity, clazz), requestCode);
    }

    @Override
    public void openActivityForResult(Intent intent, int requestCode) {
        // Because the host starts it, the result is delivered to the host activity's
        // onActivityResult rather than to this fragment's.
        mActivity.startActivityForResult(intent, requestCode);
        mActivity.overridePendingTransition(R.anim.activity_show_left, R.anim.activity_show_right);
    }

    @Override
    public void finishActivity() {
        // The keyboard is hidden while the host is still alive, before finish.
        hideInputKeyVisibility();
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.activity_hide_left, R.anim.activity_hide_right);
    }

    @Override
    public int getColorResources(int resourcesID) {
        // Uses the fragment's own resources, which requires the fragment to be attached.
        return getResources().getColor(resourcesID);
    }

    @Override
    public void hideInputKeyVisibility() {
        mActivity.hideInputKeyVisibility();
    }

    @Override
    public void hideInputKeyVisibility(long time) {
        mActivity.hideInputKeyVisibility(time);
    }

    @Override
    public void showInputKeyVisibility(EditText editText) {
        mActivity.showInputKeyVisibility(editText);
    }

    @Override
    public boolean getInputKeyVisibility() {
        return mActivity.getInputKeyVisibility();
    }

    @Override
    public boolean isScreenOrientation() {
        return mActivity.isScreenOrientation();
    }

    @Override
    public void setScreenOrientation(boolean isLandScape) {
        mActivity.setScreenOrientation(isLandScape);
    }

    @Override
    public void onReceiveEvent(EventMgsBean eventMgsBean) {
    }

    /**
     * 显示界面或隐藏界面
     */
    public abstract void onGetFocus(boolean hasFocus);

    public abstract void onLoseFocus(Fragment toFragment);

    /**
     * 发送事件
     */
    @Override
    public final void onSendEvent(EventMgsBean eventMgsBean) {
        // Callers such as AppManager.sendEvent may run on any thread. runOnUiThread runs
        // onReceiveEvent on the main thread, at once if the caller is already on it. Being final,
        // this method cannot be overridden to skip that step.
        mActivity.runOnUiThread(() -> {
            onReceiveEvent(eventMgsBean);
        });
    }

}
