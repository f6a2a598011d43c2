/*
 * Writes info lines and exception reports to the Android log under one fixed tag.
 */
package com.dalrivo.rdalibrary.logger;

import android.util.Log;

/**
 * Writes the library's logs to the Android log.
 */
public final class RDALogger {

    private static final String TAG = "RDALogger";

    private RDALogger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(Exception exception) {
        // getMessage may return null; String.valueOf turns that into the text "null".
        Log.e(TAG, String.valueOf(exception.getMessage()), exception);
    }
}
