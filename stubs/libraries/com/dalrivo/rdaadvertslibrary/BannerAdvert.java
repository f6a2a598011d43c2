package com.dalrivo.rdaadvertslibrary;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the maker's advert library (stubs/): no ad service runs here, so the banner's view
 * stays a plain placeholder, shown.
 */
public class BannerAdvert {

    public BannerAdvert(Activity activity, int viewId) {
        activity.findViewById(viewId).setVisibility(View.VISIBLE);
    }
}
