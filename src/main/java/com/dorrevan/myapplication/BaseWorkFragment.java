/*
 * Gives the app's fragments one shared answer to the network layer's BaseView calls. Loading shows
 * a blocking wait dialog and a failure shows a toast. A rejected session closes every screen and
 * opens LoginActivity. Rx subscriptions end at the fragment's ON_DESTROY, and events arriving on
 * any thread are moved to the main thread before subclasses see them.
 */
package com.dorrevan.myapplication;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.almevo.base.AppManager;
import com.almevo.base.EventMgsBean;
import com.almevo.utils.ToastUtils;
import com.dorrevan.myapplication.controller.BaseView;
import com.dorrevan.myapplication.ui.login.LoginActivity;
import com.kongzue.baseframework.BaseFragment;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.WaitDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.ButterKnife;

/**
 * The app's kongzue-style fragment: binds its ButterKnife views, answers the network layer as a
 * BaseView and takes events.
 */
public abstract class BaseWorkFragment extends BaseFragment implements BaseView {

    @Override
    protected void onBindViews(View root) {
        // Binds the annotated fields against root; they stay null until this runs.
        ButterKnife.bind(this, root);
    }

    @Override
    public void toLogin() {
        // Parallel requests may each answer 999: the first call finishes this screen.
        if (requireActivity().isFinishing()) return;
        ToastUtils.w("请重新登录");
        // Both activity stacks, the kongzue one and the app's own, are cleared before
        // LoginActivity starts, so no tracked screen remains beneath the login screen.
        com.kongzue.baseframework.util.AppManager.getInstance().killAllActivity();
        AppManager.getInstance().finishAllActivity();
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onShowLoading() {
        WaitDialog.show(requireActivity(), "").setTheme(DialogSettings.THEME.LIGHT);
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
        // Streams converted with this are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /** Hands an event to onReceiveEvent on the main thread. */
    public final void onSendEvent(EventMgsBean bean) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the event arrives.
        requireActivity().runOnUiThread(() -> onReceiveEvent(bean));
    }

    public void onReceiveEvent(EventMgsBean bean) {
    }
}
