/*
 * Base screen whose header bar has a back button, a title and two optional text keys. It also
 * handles the BaseView callbacks: a wait dialog for loading, a toast for failures, a forced return
 * to login, and disposing Rx streams on destroy. initHeader looks up the title and both keys, so
 * the setters work only after it has run. Each key setter sets the label, sets the listener and
 * makes the key visible together. Calling a setter again replaces the earlier listener.
 */
package com.dorrevan.myapplication.ui.header;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.controller.BaseView;
import com.dorrevan.myapplication.ui.login.LoginActivity;
import com.almevo.base.BaseLayoutActivity;
import com.almevo.utils.ToastUtils;
import com.almevo.widget.JTextView;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.WaitDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * mToken检查，内含两个按钮
 */
public abstract class DoubleKeyHeaderActivity extends BaseLayoutActivity implements BaseView {
	
	private JTextView mTitle;
	private JTextView mKeyLeft;
	private JTextView mKeyRight;
	
	@Override
	public void toLogin() {
		// Warns the user, then clears both activity stacks before opening login, so back cannot
		// return to a logged-out screen.
		ToastUtils.w("请重新登录");
		AppManager.getInstance().killAllActivity();
		com.almevo.base.AppManager.getInstance().finishAllActivity();
		startActivity(new Intent(this, LoginActivity.class));
	}
	
	@Override
	protected void initHeader(View mContentView) {
		mTitle = mContentView.findViewById(R.id.title);
		mKeyLeft = mContentView.findViewById(R.id.keyLeft);
		mKeyRight = mContentView.findViewById(R.id.keyRight);
		
		//返回
		mContentView.findViewById(R.id.back).setOnClickListener((v) -> onBackClick());
	}
	
	@Override
	protected int getHeaderLayout() {
		return R.layout.act_double_key_header;
	}
	
	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		mTitle.text(title);
	}
	
	/**
	 * 设置左边文字
	 */
	public void setKeyLeft(String title, View.OnClickListener listener) {
		mKeyLeft.text(title);
		mKeyLeft.setOnClickListener(listener);
		// Makes the key visible, so a key hidden in the layout appears only once it has a label
		// and a listener.
		mKeyLeft.visible();
	}
	
	/**
	 * 设置右边文字
	 */
	public void setKeyRight(String title, View.OnClickListener listener) {
		mKeyRight.text(title);
		mKeyRight.setOnClickListener(listener);
		mKeyRight.visible();
	}
	
	
	//---------------------------------------------------------------------------------------------
	
	/**
	 * 设置左键点击事件
	 */
	public void onBackClick() {
		// Subclasses can override this to intercept the back button.
		finishActivity();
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
	public <T> AutoDisposeConverter<T> bindAutoDispose() {
		// Ties stream disposal to ON_DESTROY, so callbacks stop once the activity is destroyed.
		return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
	}
	
	@Override
	public void onFail(String msg) {
		ToastUtils.w(msg);
	}
}
