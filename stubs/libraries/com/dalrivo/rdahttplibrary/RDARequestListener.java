package com.dalrivo.rdahttplibrary;

import android.app.Activity;

/**
 * Stand-in for the maker's HTTP library (stubs/): receives the parsed result of a request made for
 * an activity.
 */
public abstract class RDARequestListener<W> {

    private Activity activity;

    public RDARequestListener(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void onSuccess(W object);

    public abstract void onFail(Exception exception);
}
