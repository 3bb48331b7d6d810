// Stand-in for kongzue Dialog v3's WaitDialog (not served by any registry): one modal progress
// dialog with a message, shown and dismissed from anywhere.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.util.DialogSettings;

public class WaitDialog {
    private static WaitDialog current;
    private final Dialog dialog;

    private WaitDialog(Activity activity, CharSequence message) {
        dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
    }

    public static WaitDialog show(Activity activity, CharSequence message) {
        dismiss();
        current = new WaitDialog(activity, message);
        if (!activity.isFinishing()) current.dialog.show();
        return current;
    }

    public static void dismiss() {
        if (current != null && current.dialog.isShowing()) current.dialog.dismiss();
        current = null;
    }

    public static boolean isShowing() {
        return current != null && current.dialog.isShowing();
    }

    /**
     * The theme is ignored in this stub, while kongzue Dialog draws the wait box in the light or
     * dark style given.
     */
    public WaitDialog setTheme(DialogSettings.THEME theme) {
        return this;
    }
}
