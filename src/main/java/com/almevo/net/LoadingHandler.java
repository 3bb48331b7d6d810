/*
 * Process-wide loading dialog driven through one static handler. When no instance exists, show()
 * creates one for the given context, or for AppManager's last activity, and the constructor shows
 * a LoadingDialog2 at once. dismiss() hides that dialog and clears the static instance, so the
 * next show() builds a new one. setEnable calls handleMessage directly instead of sending a
 * message, so showing and hiding happen on the caller's thread straight away.
 */
package com.almevo.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.almevo.base.AppManager;
import com.almevo.widget.LoadingDialog2;

public class LoadingHandler extends Handler {
    /**
     * While non-null, further show() calls reuse it and the context passed in is ignored.
     */
    private static LoadingHandler sHandler;
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int HIDE_PROGRESS_DIALOG = 2;

    private Context context;
    private LoadingDialog2 mDialog;
    private static final long MIN_DURATION = 0L;

    private long mStartTime;
    private static Runnable mRunnable;

    public static void show() {
        if (sHandler == null) {
            sHandler = new LoadingHandler(AppManager.getInstance().getLastActivity());
        }
        sHandler.removeCallbacks(mRunnable);
    }

    public static void show(Context context) {
        if (sHandler == null) {
            sHandler = new LoadingHandler(context);
        }
        sHandler.removeCallbacks(mRunnable);
    }

    public static void dismiss() {
        if (sHandler != null) {
            sHandler.setEnable(false);
        }
        sHandler = null;
    }

    public LoadingHandler(Context context) {
        this(context, true);
    }

    public LoadingHandler(Context context, boolean enable) {
        this.context = context;
        setEnable(enable);
    }

    private void initProgressDialog() {
        if (mDialog == null) {
            mDialog = new LoadingDialog2(this.context);
            // The dialog is shown only for an activity that is not finishing; otherwise mDialog
            // exists unshown and mStartTime keeps its previous value.
            if (!mDialog.isShowing() && this.context instanceof Activity && !((Activity) this.context).isFinishing()) {
                mStartTime = System.currentTimeMillis();
                mDialog.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            long duration = System.currentTimeMillis() - mStartTime;
            // Duration is negative only when the clock moved back since showing. The retry then
            // waits MIN_DURATION - duration ms; for example, -50 gives a 50 ms delay.
            if (duration < 0) {
                postDelayed(LoadingHandler.this::dismissProgressDialog, MIN_DURATION - duration);
                return;
            }
            // Dismisses only while the activity is alive, but mDialog is cleared either way, so a
            // later show creates a fresh dialog.
            if ((context instanceof Activity) && !((Activity) this.context).isFinishing() && !mDialog.isDetached()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    public void setEnable(boolean enable) {
        Message message = obtainMessage();
        message.what = enable ? SHOW_PROGRESS_DIALOG : HIDE_PROGRESS_DIALOG;
        handleMessage(message);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case HIDE_PROGRESS_DIALOG:
                // Falls through to default, which only breaks.
                dismissProgressDialog();
            default:
                break;
        }
    }
}
