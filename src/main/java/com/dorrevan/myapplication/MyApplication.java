/*
 * Sets up process-wide state at app start: a default crash handler, the utilcode library's
 * context, the refresh header and footer every SmartRefreshLayout uses, and DeviceInfo's screen
 * size, scale factors and system bar heights.
 */
package com.dorrevan.myapplication;

import android.util.DisplayMetrics;

import com.almevo.base.BaseApplication;
import com.almevo.utils.DeviceInfo;
import com.blankj.utilcode.util.Utils;
import com.dorrevan.myapplication.exception.OwnUncaughtExceptionHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app: installs the crash handler, gives the utility libraries their context, sets the
 * refresh header and footer, and fills the device statics.
 */
public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed after super.onCreate, so a crash inside BaseApplication's own setup still
        // reaches the previous handler.
        Thread.setDefaultUncaughtExceptionHandler(new OwnUncaughtExceptionHandler(this));
        Utils.init(this);
        // The pull-to-refresh header and load-more footer of every SmartRefreshLayout
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DeviceInfo.sScreenWidth = dm.widthPixels;
        DeviceInfo.sScreenHeight = dm.heightPixels;
        // The float cast keeps the fraction: with a 1080-pixel width and a UI_WIDTH of 750, the
        // scale is 1.44, where integer division would give 1.
        DeviceInfo.sAutoScaleX = dm.widthPixels / (float) DeviceInfo.UI_WIDTH;
        DeviceInfo.sAutoScaleY = dm.heightPixels / (float) DeviceInfo.UI_HEIGHT;
        DeviceInfo.sStatusBarHeight = dimen("status_bar_height");
        DeviceInfo.sNavigationBarHeight = dimen("navigation_bar_height");
    }

    private int dimen(String name) {
        int id = getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimension, and that case yields 0
        // instead of a lookup exception.
        return id == 0 ? 0 : getResources().getDimensionPixelSize(id);
    }
}
