/*
 * View callbacks for loading, failure and login redirect, plus an AutoDispose converter binding Rx
 * streams to the view's lifecycle.
 */
package com.dorrevan.myapplication.controller;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {

    void toLogin();

    void onShowLoading();

    void onHideLoading();

    void onFail(String msg);

    <T> AutoDisposeConverter<T> bindAutoDispose();
}
