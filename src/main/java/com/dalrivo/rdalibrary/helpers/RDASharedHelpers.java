package com.dalrivo.rdalibrary.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values kept in the application's shared preferences.
 */
public final class RDASharedHelpers {

    private static final String SHARED_NAME = "RDA_SHARED";

    private RDASharedHelpers() {
    }

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the value stored under key, or 0 when there is none.
     */
    public static int getInt(Context context, String key) {
        return getShared(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getShared(context).edit().putInt(key, value).apply();
    }
}
