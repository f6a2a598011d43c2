package com.dalrivo.rdaadvertslibrary;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the maker's advert library (stubs/): no ad service runs here, so preparing fails at
 * once with "no fill" and opening shows nothing.
 */
public final class FullScreenAdvert {

    private static final int ERROR_CODE_NO_FILL = 3;
    private static final FullScreenAdvert INSTANCE = new FullScreenAdvert();

    private FullScreenAdvert() {
    }

    public static FullScreenAdvert getInstance() {
        return INSTANCE;
    }

    public void prepareFullScreenAdvert(Activity activity, String advertUnitId, AdListener adListener) {
        adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public void openFullScreenAdvert() {
    }
}
