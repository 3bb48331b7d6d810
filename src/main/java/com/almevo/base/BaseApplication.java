package com.almevo.base;

import android.app.Application;

/**
 * Application of the almevo base library: gives its helpers (AppManager, PermissionUtils,
 * SPUtils, ToastUtils) their context.
 */
public class BaseApplication extends Application {
    /** false while debugging: XTextView then shows its debug type text. */
    public static boolean RELEASE_MODE = false;

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
