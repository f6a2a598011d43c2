/*
 * Builds and posts one notification in a single call. It first makes sure the shared channel
 * exists, then wraps the tap intent in a PendingIntent keyed by the notification id. It then hands
 * the built notification to the manager under that same id.
 */
package com.dalrivo.rdalibrary.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Shows notifications.
 */
public final class RDANotificationHelper {

    private static final String CHANNEL_ID = "rda_notifications";

    private RDANotificationHelper() {
    }

    /**
     * Shows a notification whose tap starts the given intent. A notification with the same id
     * replaces the earlier one.
     */
    public static void showNotification(Context context, Intent intent, String title, String text, int iconId,
                                        boolean ongoing, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on every call, so the channel always exists before notify. Repeating it with
        // the same channel id keeps one channel, and the title passed in also becomes the
        // channel's shown name.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));

        // The notification id is used as the request code, which keeps the pending intents of
        // different ids apart. FLAG_UPDATE_CURRENT puts the new extras in when an id is reused.
        // NEW_TASK is needed because the start comes from outside an activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId,
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(iconId)
                .setOngoing(ongoing)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        manager.notify(notificationId, notification);
    }
}
