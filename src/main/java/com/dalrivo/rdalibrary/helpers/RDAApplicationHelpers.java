/*
 * Returns the package name from the given context, a single pass-through call with nothing cached.
 */
package com.dalrivo.rdalibrary.helpers;

import android.content.Context;

/**
 * Helpers about the running application.
 */
public final class RDAApplicationHelpers {

    private RDAApplicationHelpers() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
