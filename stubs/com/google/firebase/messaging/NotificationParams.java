// Stand-in for Firebase Messaging's NotificationParams: reads the gcm.n.* / gcm.notification.* keys of a message.
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {
    private final Bundle data;

    public NotificationParams(Bundle data) { this.data = data; }

    public String getString(String key) {
        String v = data.getString("gcm.n." + key);
        return v != null ? v : data.getString("gcm.notification." + key);
    }

    public static boolean isNotification(Bundle data) {
        NotificationParams p = new NotificationParams(data);
        // A title or body also counts here; Firebase checks only the e flag.
        return "1".equals(p.getString("e")) || p.getString("title") != null || p.getString("body") != null;
    }
}
