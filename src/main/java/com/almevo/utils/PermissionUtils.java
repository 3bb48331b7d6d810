/*
 * Checks and requests Android runtime permissions (camera, fine location, phone state, external
 * storage write, audio recording). Every method goes through lacksPermission, so a true result
 * means the permission is currently denied. The plain methods only query. The ...Check methods
 * react to a denial: the ones taking an Activity ask the system for the permission on API 23 and
 * later and show a long toast telling the user to enable it in settings, while locationCheck only
 * shows the toast. Methods without a context argument use the application instance from
 * BaseApplication.
 */
package com.almevo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.almevo.base.BaseApplication;

public class PermissionUtils {
    public static boolean camera() {
        return lacksPermission(BaseApplication.getInstance(), Manifest.permission.CAMERA);
    }

    public static boolean cameraCheck(Activity activity) {
        // Captured before any request is made, so the method returns the state at entry even if
        // the user grants access later.
        boolean permission = lacksPermission(activity, Manifest.permission.CAMERA);
        if (permission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 0 is shared by every request in this class, so a result handler has
                // to tell them apart by the permissions array.
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
            }
            if (lacksPermission(activity, Manifest.permission.CAMERA)) {
                ToastUtils.show("权限未开启, 功能将无法使用, 请前 设置-权限管理, 打开权限", true);
            }
        }
        return permission;
    }

    public static boolean location() {
        return lacksPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean locationCheck() {
        boolean permission = lacksPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission) {
            ToastUtils.show("权限未开启, 定位无法使用, 请前 设置-权限管理, 打开权限", true);
        }
        return permission;
    }

    public static boolean phone() {
        return lacksPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean sdCheck(Activity activity) {
        boolean permission = lacksPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
            if (lacksPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "权限未开启, 请前 设置-权限管理, 打开权限", Toast.LENGTH_LONG).show();
            }
        }
        return permission;
    }

    public static boolean audio(Context context) {
        return lacksPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean audioCheck(Activity activity) {
        boolean permission = lacksPermission(activity, Manifest.permission.RECORD_AUDIO);
        if (permission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            // Unlike cameraCheck and sdCheck, this shows the toast without a second check whenever
            // the first check failed.
            Toast.makeText(activity, "权限未开启, 音频无法使用, 请前 设置-权限管理, 打开权限", Toast.LENGTH_LONG).show();
        }
        return permission;
    }

    /**
     * True only for PERMISSION_DENIED, the inverse of a has-permission check.
     */
    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

}
