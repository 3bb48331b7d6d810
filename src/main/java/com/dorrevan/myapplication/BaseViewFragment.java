/*
 * A fragment base that answers the network layer's callbacks. Failures show a warning toast,
 * loading shows and hides a WaitDialog, and streams bound through bindAutoDispose end at the
 * fragment's ON_DESTROY.
 */
package com.dorrevan.myapplication;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.almevo.base.AppManager;
import com.almevo.base.BaseFragment;
import com.almevo.utils.ToastUtils;
import com.dorrevan.myapplication.controller.BaseView;
import com.dorrevan.myapplication.ui.login.LoginActivity;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.WaitDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * An almevo BaseFragment that answers the network layer as a BaseView.
 */
public abstract class BaseViewFragment extends BaseFragment implements BaseView {

    @Override
    public void toLogin() {
        // Parallel requests may each answer 999: the first call finishes this screen.
        if (mActivity.isFinishing()) return;
        ToastUtils.w("请重新登录");
        // Both activity stacks are cleared before login starts, so Back cannot return to a screen
        // from the old session.
        com.kongzue.baseframework.util.AppManager.getInstance().killAllActivity();
        AppManager.getInstance().finishAllActivity();
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    @Override
    public void onShowLoading() {
        WaitDialog.show(mActivity, "").setTheme(DialogSettings.THEME.LIGHT);
    }

    @Override
    public void onHideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.w(msg);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Bound to the fragment's own lifecycle and not to its view's, so a subscription can
        // outlive the view until the fragment itself is destroyed.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
