package com.dalrivo.rdalibrary.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds and starts common intents.
 */
public final class RDAIntentHelpers {

    private RDAIntentHelpers() {
    }

    /**
     * Opens the market page of the given package.
     */
    public static void openMarket(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Opens the address held by the string resource in a browser.
     */
    public static void openBrowser(Activity activity, int urlStringId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlStringId))));
    }

    /**
     * Opens a mail app with the address and subject of the string resources and the given body.
     */
    public static void sendEmail(Activity activity, int addressStringId, int subjectStringId, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(addressStringId)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(subjectStringId));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    /**
     * @return an intent that starts its activity in a new, cleared task.
     */
    public static Intent getClearCacheIntent() {
        return new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
