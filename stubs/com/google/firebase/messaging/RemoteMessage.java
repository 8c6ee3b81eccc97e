// Stand-in for Firebase Messaging's RemoteMessage: the raw bundle, its data map and its notification.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public Bundle bundle;
    public Map<String, String> data;
    public Notification notification;

    /**
     * data and notification stay null; Firebase derives both from the bundle.
     */
    public RemoteMessage(Bundle bundle) { this.bundle = bundle; }

    public static class Notification {
        public final String title;
        public final String body;

        public Notification(NotificationParams params, Object unused) {
            title = params.getString("title");
            body = params.getString("body");
        }
    }
}
