/*
 * Reads a color or a drawable by resource id; each call goes straight to the given context.
 */
package com.dalrivo.rdalibrary.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Reads resources.
 */
public final class RDAResourcesHelpers {

    private RDAResourcesHelpers() {
    }

    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return context.getDrawable(drawableId);
    }
}
