package com.dalrivo.rdalibrary.helpers;

import android.app.Activity;
import android.app.Fragment;

import java.util.List;

/**
 * Fragment helpers.
 */
public final class RDAFragmentHelpers {

    private RDAFragmentHelpers() {
    }

    /**
     * @return the fragment added last, the one now on top, or null when there is none.
     */
    public static Fragment getActiveFragment(Activity activity) {
        List<Fragment> fragments = activity.getFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
