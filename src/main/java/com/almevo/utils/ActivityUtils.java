/*
 * Answers two process-state questions through the system ActivityManager: whether a given activity
 * is the top activity of the most recent task, and whether a service with a given class name is in
 * the running-service list. It also shows long toasts from either a string or a string resource
 * id.
 */
package com.almevo.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

/**
 * 此工具类用于判断activity是否在前台、Service是否运行，以及弹出Toast
 */
public class ActivityUtils {

    /**
     * 判断当前activity是否处于前台运行状态
     */
    public static boolean isForeground(final Activity activity) {
        String className = activity.getComponentName().getClassName();
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) activity.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested, so the check is made against its top
        // activity alone.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);

        return list != null && list.size() > 0 && className.equals(list.get(0).topActivity.getClassName());
    }

    /**
     * 判断该service是否正在运行状态
     * mService是service的完整类名
     */
    public static boolean isServiceWork(Context context, String mService) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 40 running services are returned and scanned, so a service beyond that cut-off
        // is reported as not running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(40);

        if (serviceList.size() <= 0) return false;

        boolean isWork = false;
        // Class names are compared exactly, so mService must be the fully qualified name; the loop
        // stops at the first match.
        for (int i = 0; i < serviceList.size(); ++i) {
            if (serviceList.get(i).service.getClassName().equals(mService)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    public static void toast(Context context, String msg){
        // The application context is used so the toast does not keep a reference to a short-lived
        // activity context.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void toast(Context context, int strId){
        toast(context, context.getResources().getString(strId));
    }
}
