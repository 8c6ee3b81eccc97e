// Stand-in for Firebase Messaging's RemoteMessage: p = raw bundle, q = data map, r = notification.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public Bundle p;
    public Map<String, String> q;
    public Notification r;

    public RemoteMessage(Bundle bundle) { p = bundle; }

    public Map<String, String> getData() {
        if (q == null) {
            q = new HashMap<>();
            for (String key : p.keySet()) {
                Object v = p.get(key);
                if (v instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    q.put(key, (String) v);
                }
            }
        }
        return q;
    }

    public Notification getNotification() {
        if (r == null && NotificationParams.l(p)) r = new Notification(new NotificationParams(p), null);
        return r;
    }

    public static class Notification {
        // a = title, b = body
        public final String a;
        public final String b;

        public Notification(NotificationParams params, Object unused) {
            a = params.getString("title");
            b = params.getString("body");
        }

        public String getTitle() { return a; }

        public String getBody() { return b; }
    }
}
