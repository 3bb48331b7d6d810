/*
 * Runs a callback and silently drops any Exception it throws; Errors still propagate to the
 * caller.
 */
package com.almevo.utils;

public class ExceptionUtils {

    public static void tryError(OnRunningListener listener) {
        try {
            listener.run();
        } catch (Exception e) {

        }
    }

    public interface OnRunningListener {
        void run();
    }
}
