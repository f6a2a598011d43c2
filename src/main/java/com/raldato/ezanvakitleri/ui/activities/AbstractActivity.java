package com.raldato.ezanvakitleri.ui.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base activity of the application: sets its layout and knows whether it is on screen.
 */
public abstract class AbstractActivity extends Activity {

    /**
     * True between onResume and onPause.
     */
    private boolean onScreen;

    /**
     * Creates the activity and sets the given layout as its content.
     */
    protected void onCreate(final Bundle savedInstanceState, final int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }

    protected Activity getActivity() {
        return this;
    }

    public boolean isOnScreen() {
        return onScreen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onScreen = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        onScreen = false;
    }
}
