/*
 * Base screen whose header bar has a back button, a keyword box and a search button. It also
 * handles the BaseView callbacks: a wait dialog for loading, a toast for failures, a forced return
 * to login, and disposing Rx streams on destroy. initHeader must run before setOnSearchListener,
 * because mSearch and mKeyword are looked up there.
 */
package com.dorrevan.myapplication.ui.header;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.controller.BaseView;
import com.dorrevan.myapplication.ui.login.LoginActivity;
import com.dorsatia.guanjia.utils.PhotoController;
import com.almevo.base.BaseLayoutActivity;
import com.almevo.utils.ToastUtils;
import com.almevo.widget.JEditText;
import com.almevo.widget.JTextView;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.WaitDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * mToken检查，内含搜索框
 */
public abstract class SearchHeaderActivity extends BaseLayoutActivity implements BaseView {
	
	private JEditText mKeyword;
	private JTextView mSearch;
	
	@Override
	public void toLogin() {
		// Clears both activity stacks before opening login, so no earlier screen stays behind it.
		ToastUtils.w("请重新登录");
		AppManager.getInstance().killAllActivity();
		com.almevo.base.AppManager.getInstance().finishAllActivity();
		startActivity(new Intent(this, LoginActivity.class));
	}
	
	@Override
	protected void initHeader(View mContentView) {
		mKeyword = mContentView.findViewById(R.id.keyword);
		mSearch = mContentView.findViewById(R.id.search);
		
		//返回
		mContentView.findViewById(R.id.back).setOnClickListener((v) -> onBackClick());
	}
	
	@Override
	protected int getHeaderLayout() {
		return R.layout.act_search_header;
	}
	
	//---------------------------------------------------------------------------------------------
	
	/**
	 * 设置左键点击事件
	 */
	public void onBackClick() {
		finishActivity();
	}
	
	/**
	 * 设置点击搜索
	 */
	public void setOnSearchListener(PhotoController.OnResultsListener<String> listener) {
		// Reads the keyword box on each click rather than once, so the listener always gets the
		// current text, which may be empty. A later call replaces this listener.
		mSearch.setOnClickListener((v)->{
			listener.onResults(mKeyword.text());
		});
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
		// Streams are disposed at ON_DESTROY, so search results never reach a destroyed screen.
		return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
	}
	
	@Override
	public void onFail(String msg) {
		ToastUtils.w(msg);
	}
}
