/*
 * Shows or dismisses a dialog tied to an activity. Showing is skipped unless the activity is not
 * finishing, is in the foreground, and the dialog is not already visible. A null activity or
 * dialog does nothing, and every exception is swallowed.
 */
package com.almevo.utils;

import android.app.Activity;
import android.app.Dialog;

public class DialogUtil {
    /**
     * 控制某对话框显示隐藏
     *
     * @param activity 宿主
     * @param dialog   对话框（注意：空值会被中断执行）
     * @param isShow   显示或隐藏
     */
    public static void controlDialogShow(Dialog dialog, Activity activity, final boolean isShow) {
        if (activity == null) {
            return;
        }
        try {
            if (dialog != null) {
                if (isShow) {
                    if (!activity.isFinishing() && ActivityUtils.isForeground(activity)
                            && !dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关闭某些对话框
     *
     * @param activity 宿主
     * @param dialogs  对话框数组
     */
    public static void colseSomeDialog(Activity activity, Dialog... dialogs) {
        // Dismisses each dialog in turn; null dialogs are skipped by controlDialogShow, but a null
        // array throws here.
        for (Dialog dialog : dialogs) {
            controlDialogShow(dialog, activity, false);
        }
    }
}
