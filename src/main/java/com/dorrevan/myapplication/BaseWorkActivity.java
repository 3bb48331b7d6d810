package com.dorrevan.myapplication;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.almevo.base.AppManager;
import com.almevo.base.EventMgsBean;
import com.almevo.utils.ToastUtils;
import com.dorrevan.myapplication.controller.BaseView;
import com.dorrevan.myapplication.ui.login.LoginActivity;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.WaitDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's kongzue-style activity: binds its ButterKnife views with the content view, answers
 * the network layer as a BaseView, and takes events and activity results.
 */
public abstract class BaseWorkActivity extends BaseActivity implements BaseView {
    private Unbinder unbinder;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    /** Both activity stacks are cleared before login opens, so Back can't return behind it. */
    @Override
    public void toLogin() {
        // Parallel requests may each answer 999: the first call finishes this screen.
        if (isFinishing()) return;
        ToastUtils.w("请重新登录");
        com.kongzue.baseframework.util.AppManager.getInstance().killAllActivity();
        AppManager.getInstance().finishAllActivity();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onShowLoading() {
        WaitDialog.show(this, "").setTheme(DialogSettings.THEME.LIGHT);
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
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /** Hands an event to onReceiveEvent on the main thread. */
    public final void onSendEvent(EventMgsBean bean) {
        runOnUiThread(() -> onReceiveEvent(bean));
    }

    public void onReceiveEvent(EventMgsBean bean) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActResult(requestCode, resultCode, data);
    }

    public void onActResult(int requestCode, int resultCode, @Nullable Intent data) {
    }
}
