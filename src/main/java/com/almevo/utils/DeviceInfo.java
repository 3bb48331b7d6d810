/*
 * Mutable static fields hold screen metrics, scale factors and a user id shared across the app;
 * UI_WIDTH and UI_HEIGHT give the fixed design base size.
 */
package com.almevo.utils;

/**
 * 机器自定义全局常量
 **/
public class DeviceInfo {
    /**
     * ui里面适配比例
     */
    public static  float sAutoScaleX;
    public static  float sAutoScaleY;
    /**
     * USER ID
     */
    public static String sUid;
    public static int sScreenWidth;//屏幕宽度
    public static int sScreenHeight;//屏幕高度
    public static int sStatusBarHeight;//状态栏高度
    public static int sNavigationBarHeight;//底部虚拟键的高度
    /**
     * UI基准尺寸
     */
    public static final int UI_WIDTH = 750;
    public static final int UI_HEIGHT = 1333;
}
