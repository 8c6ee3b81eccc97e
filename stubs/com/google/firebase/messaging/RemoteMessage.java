// Stand-in for Firebase Messaging's RemoteMessage: p = raw bundle, q = data map, r = notification.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public Bundle p;
    public Map<String, String> q;
    public Notification r;

    public RemoteMessage(Bundle bundle) { p = bundle; }

    public static class Notification {
        // a = title, b = body
        public final String a;
        public final String b;

        public Notification(NotificationParams params, Object unused) {
            a = params.getString("title");
            b = params.getString("body");
        }
    }
}
