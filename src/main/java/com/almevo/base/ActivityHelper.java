/*
 * Declares the screen, view, navigation, keyboard and event operations shared by the base UI
 * classes. BaseFragment implements it by forwarding most calls to its host BaseToolsActivity.
 * Events enter through onSendEvent and are handled in onReceiveEvent.
 */
package com.almevo.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * 继承接口 自定义EventMgsBean
 */
public interface ActivityHelper {

    /**
     * 是否横开或竖开
     */
    boolean isScreenOrientation();

    /**
     * 设置横开或竖开
     */
    void setScreenOrientation(boolean isLandScape);

    /**
     * 视图填充
     */
    View inflateView(int layoutId);

    /**
     * 视图填充
     */
    View inflateView(int layoutId, boolean bool);

    /**
     * 是否全屏
     */
    void setWindowFILL(boolean bool);

    /**
     * 开启服务
     */
    void openSerivce(Class clazz);

    /**
     * Activity开启Activity
     */
    void openActivity(Class clazz);

    /**
     * When isFinish is true, BaseFragment finishes the host activity after starting the new one.
     */
    void openActivity(Class clazz, boolean isFinish);

    void openActivity(Intent intent);

    void openActivity(Intent intent, boolean isFinish);

    /**
     * In BaseFragment, bundle goes to startActivity as the launch options bundle, not as intent
     * extras; the shorter overloads pass null.
     */
    void openActivity(Intent intent, Bundle bundle, boolean isFinish);

    /**
     * Activity开启Activity回调
     */
    void openActivityForResult(Class clazz, int requestCode);

    /**
     * BaseFragment starts this through its host activity, so the result comes back to the
     * activity's result callback.
     */
    void openActivityForResult(Intent intent, int requestCode);

    /**
     * 关闭当前Activity
     */
    void finishActivity();

    /**
     * R.color处理
     */
    int getColorResources(int resourcesID);

    /**
     * 隐藏键盘
     */
    void hideInputKeyVisibility();

    /**
     * 延时隐藏键盘
     */
    void hideInputKeyVisibility(long time);

    /**
     * 显示键盘
     */
    void showInputKeyVisibility(EditText editText);

    /**
     * 获取键盘是否显示
     */
    boolean getInputKeyVisibility();

    /**
     * 发送事件
     */
    void onSendEvent(EventMgsBean eventMgsBean);


    /**
     * 接受事件
     */
    void onReceiveEvent(EventMgsBean eventMgsBean);

}
