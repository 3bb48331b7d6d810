/*
 * Base screen whose header bar has a back button, a title and a right-side text action. It also
 * handles the BaseView callbacks: a wait dialog for loading, a toast for failures, a forced return
 * to login, and tying Rx streams to the activity lifecycle. initHeader fills the header fields, so
 * setTitle and setRight work only after it has run.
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
 * mToken检查
 */
public abstract class CommonHeaderActivity extends BaseLayoutActivity implements BaseView {
	
	private JTextView mTitle;
	private JTextView mRight;
	
	@Override
	public void toLogin() {
		// Warns the user, then clears two separate activity stacks kept by two AppManager classes,
		// so no old screen stays under the login screen.
		ToastUtils.w("请重新登录");
		AppManager.getInstance().killAllActivity();
		com.almevo.base.AppManager.getInstance().finishAllActivity();
		startActivity(new Intent(this, LoginActivity.class));
	}
	
	@Override
	protected void initHeader(View mContentView) {
		mTitle = mContentView.findViewById(R.id.title);
		mRight = mContentView.findViewById(R.id.right);
		
		//返回
		mContentView.findViewById(R.id.back).setOnClickListener((v) -> onBackClick());
	}
	
	@Override
	protected int getHeaderLayout() {
		return R.layout.act_common_header;
	}
	
	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		// mTitle is null until initHeader has run.
		mTitle.text(title);
	}
	
	/**
	 * 设置右边文字
	 */
	public void setRight(String title, View.OnClickListener listener) {
		mRight.text(title);
		mRight.setOnClickListener(listener);
	}
	
	//---------------------------------------------------------------------------------------------
	
	/**
	 * 设置左键点击事件
	 */
	public void onBackClick() {
		// Subclasses can override this to intercept the back button, e.g. to confirm before
		// leaving.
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
		// Streams built with this converter are disposed when the activity reaches ON_DESTROY, so
		// results never arrive after the screen is gone.
		return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
	}
	
	@Override
	public void onFail(String msg) {
		ToastUtils.w(msg);
	}
}
