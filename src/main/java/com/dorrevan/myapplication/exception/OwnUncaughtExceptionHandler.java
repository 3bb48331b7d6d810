/*
 * Process-wide crash handler: a non-null throwable has its full stack trace logged, and then the
 * process is terminated directly. A null throwable is handed to whichever default handler existed
 * when this instance was constructed, if there was one.
 */
package com.dorrevan.myapplication.exception;

import android.app.Application;
import android.util.Log;

import com.almevo.utils.LogUtils;

public class OwnUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    Application application;

    public OwnUncaughtExceptionHandler(Application application) {
        this.application = application;
        // Read once here, so the handler kept is whatever was the default at construction; later
        // changes to the default are not seen.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        // handleException returns false only for null, so delegation to the earlier handler
        // happens only for a null throwable.
        if (!handleException(throwable) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理

            mDefaultHandler.uncaughtException(thread, throwable);
            return;
        }
        StackTraceElement[] elements = throwable.getStackTrace();
        StringBuilder logString = new StringBuilder(throwable.toString());
        if (elements != null && elements.length > 0) {
            for (StackTraceElement element : elements) {
                logString.append("\n");
                logString.append(element.toString());
            }
        }
        // Log.getStackTraceString includes the cause chain, logged under the tag lx.
        LogUtils.e("lx", Log.getStackTraceString(throwable));
        // Killing the own pid and then calling System.exit(0) ends the app here, so the earlier
        // handler's own crash handling is not run.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Every non-null throwable counts as handled.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        return true;
    }

}
