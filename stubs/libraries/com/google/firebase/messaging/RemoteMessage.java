package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase's push message (stubs/): a notification body, or none, and the data.
 */
public class RemoteMessage {

    private final Notification notification;
    private final Map<String, String> data;

    /**
     * A null body makes a data-only message.
     */
    public RemoteMessage(String body, Map<String, String> data) {
        this.notification = body == null ? null : new Notification(body);
        this.data = data;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
