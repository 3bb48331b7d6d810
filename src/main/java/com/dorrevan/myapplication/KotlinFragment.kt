/*
 * Base fragment that implements BaseView with fixed UI responses: a wait dialog for loading,
 * toasts for failures, Rx subscriptions tied to the fragment's lifecycle, and a jump to the login
 * screen after clearing tracked activities.
 */
package com.dorrevan.myapplication

import android.text.TextUtils
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.dorrevan.myapplication.controller.BaseView
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.ui.login.LoginActivity
import com.almevo.base.BaseSupportFragment
import com.kongzue.baseframework.util.AppManager
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.WaitDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

abstract class KotlinFragment : BaseSupportFragment(), BaseView {
    override fun onShowLoading() {
        // Shows a light-themed wait dialog with an empty message. The host context must be an
        // AppCompatActivity for the cast to succeed.
        WaitDialog.show(context as AppCompatActivity?, "")!!.setTheme(DialogSettings.THEME.LIGHT)
    }

    override fun onHideLoading() {
        WaitDialog.dismiss()
    }

    override fun onFail(message: String?) {
        // A null or empty message shows no toast at all.
        if (!TextUtils.isEmpty(message)) {
            // Matching is a case-sensitive substring test, checked before the 404 test. For
            // example, "failed: 404" shows the fixed network-timeout message, not the server
            // message.
            if (message!!.contains("failed") ||
                message.contains("Failed") ||
                message.contains("timeout")
            ) {
                toastW("网络连接超时，请稍后再试")
            } else if (message.contains("404")) {
                toastW("服务器开小差了，请稍后再试")
            } else {
                toastW(message)
            }
        }
    }

    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // Subscriptions converted with this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this,
                Lifecycle.Event.ON_DESTROY
            )
        )
    }

    override fun toLogin() {
        toastW("请重新登录")
        // Finishes the activities tracked by both AppManager singletons, then starts LoginActivity
        // from mActivity, so the tracked screens are not left under login.
        AppManager.getInstance().killAllActivity()
        com.almevo.base.AppManager.getInstance().finishAllActivity()
        startActivity(Intent(mActivity, LoginActivity::class.java))
    }
}
