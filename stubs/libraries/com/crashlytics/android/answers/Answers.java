package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Fabric's Answers (stubs/): events go to the log.
 */
public final class Answers {

    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", event.toString());
    }
}
