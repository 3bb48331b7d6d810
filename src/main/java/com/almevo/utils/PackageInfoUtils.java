package com.almevo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The app's own pages in the system settings.
 */
public class PackageInfoUtils {
    /** Opens this app's details page, where its permissions are managed. */
    public static void openPermissionManage(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
