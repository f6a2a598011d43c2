package com.raldato.ezanvakitleri.helpers;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

/**
 * Helper class contains screen trackers.
 */
public final class RDAScreenTrackers {

    /**
     * Private Constructor
     */
    private RDAScreenTrackers() {
    }

    /**
     * Sends given screen to the trackers.
     *
     * @param screenName is going to sent.
     */
    public static void trackScreen(final String screenName) {
        // Only Fabric receives the screen, so each call logs exactly one content-view event.
        sendScreenToFabric(screenName);
    }

    /**
     * Sends given screen to fabric.
     *
     * @param screenName is going to sent.
     */
    private static void sendScreenToFabric(final String screenName) {
        // The screen name becomes the content name of the event.
        Answers.getInstance().logContentView(new ContentViewEvent().putContentName(screenName));
    }

}
