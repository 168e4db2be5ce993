// Stand-in for Firebase Cloud Messaging (firebase-messaging), which no registry here serves.
// Written from the app's callers.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its data pairs and, when the extras carry "notification_title" or
 * "notification_body", a notification.
 */
public class RemoteMessage {
    public static final String EXTRA_TITLE = "notification_title";
    public static final String EXTRA_BODY = "notification_body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        String title = null, body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                if (EXTRA_TITLE.equals(key)) title = String.valueOf(v);
                else if (EXTRA_BODY.equals(key)) body = String.valueOf(v);
                else if (v != null) data.put(key, String.valueOf(v));
            }
        }
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() { return data; }

    public Notification getNotification() { return notification; }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }
    }
}
