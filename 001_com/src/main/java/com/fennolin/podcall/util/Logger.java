/*
 * Static logging helpers that frame each message between two separator lines at debug, error or
 * warning level, all under the tag "Logger".
 */
package com.fennolin.podcall.util;

import android.util.Log;

public abstract class Logger {
    public static final String TAG = Logger.class.getSimpleName();

    public static void showLog(String info) {
        // Three separate log calls, so lines from other threads can land between them.
        Log.d(TAG, "=====================");
        Log.d(TAG, "Info " + info);
        Log.d(TAG, "=====================");
    }

    public static void showError(String cause) {
        Log.e(TAG, "=======*******=======");
        Log.e(TAG, "Cause " + cause);
        Log.e(TAG, "=======*******=======");
    }

    public static void showWarning(String warn) {
        Log.w(TAG, "=========!!!=========");
        Log.w(TAG, "Warn " + warn);
        Log.w(TAG, "=========!!!=========");

    }
}
