/*
 * Turns incoming Firebase messages that carry a notification part into local notifications. If the
 * data map has a PACKAGE_NAME key, the notification opens that package's market page; otherwise it
 * opens SplashActivity. Data-only messages, with no notification part, are ignored.
 */
package com.raldato.ezanvakitleri.push;

import android.content.Intent;
import android.net.Uri;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.ui.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalrivo.rdalibrary.helpers.RDANotificationHelper;
import com.dalrivo.rdalibrary.logger.RDALogger;

import java.util.Map;

/**
 * Service for receiving firebase messages.
 */
public class MessagingService extends FirebaseMessagingService {

    /**
     * Data key naming the package whose market page should open; SplashActivity checks the same
     * key in its launch extras.
     */
    public static final String PACKAGE_NAME = "PACKAGE_NAME";

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        // Only messages with a notification payload are handled, and their body becomes the local
        // notification text.
        if (remoteMessage.getNotification() != null) {
            String body = remoteMessage.getNotification().getBody();
            RDALogger.info("Notification Body : " + remoteMessage.getNotification().getBody());

            Map<String, String> data = remoteMessage.getData();

            if (data.containsKey(PACKAGE_NAME)) {
                showGoToMarketNotification(body, data.get(PACKAGE_NAME));

            } else {
                showMessageNotification(body);
            }
        }

    }

    private void showGoToMarketNotification(final String notificationBody,
                                            final String packageName) {

        // The market: URI scheme opens the store app's details page for the given package.
        Intent goMarketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

        RDANotificationHelper.showNotification(getApplicationContext(), goMarketIntent, getString(R.string.app_name),
                notificationBody, R.drawable.app_icon, false
                , 1);
    }

    private void showMessageNotification(final String notificationBody) {

        Intent splashActivityIntent = new Intent(getApplicationContext(), SplashActivity.class);
        RDANotificationHelper.showNotification(getApplicationContext(), splashActivityIntent, getString(R.string.app_name),
                notificationBody, R.drawable.app_icon, false
                , 0);
    }
}
