/*
 * Handles incoming push messages by opening or showing them. onMessageReceived fills the message's
 * data map from its raw bundle when that map is absent. It then either opens the click_action link
 * in a viewing app or, when there is no link, builds the notification from the bundle. In that
 * case it posts an HTML title-and-body string to DispatchRunnable2 on the main thread. onNewToken
 * only logs.
 */
package com.example.myapplication;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import app.effects.DispatchRunnable2;
import androidx.collection.ArrayMap;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final int TFlags = 0;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Only String values are kept, and transport keys are skipped, so a bundle of {title:
        // "Hi", from: "123"} yields {title: "Hi"}.
        if (message.data == null) {
            Bundle data = message.bundle;
            ArrayMap<String, String> dataMap = new ArrayMap<>();

            for (String key : data.keySet()) {
                Object rawValue = data.get(key);
                if (rawValue instanceof String) {
                    String value = (String) rawValue;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, value);
                    }
                }
            }
            message.data = dataMap;
        }
        String clickAction = message.data.get("click_action");
        if (clickAction != null) {
            Uri uri = Uri.parse(clickAction);
            if (uri.isHierarchical()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is needed because a service, not an activity, starts the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A link that no installed app opens is dropped.
                try {
                    this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        } else {
            // A message with no parsed notification, but whose bundle carries notification keys,
            // gets one built from that bundle so it is still shown.
            if (message.notification == null && NotificationParams.isNotification(message.bundle)) {
                NotificationParams notificationParams = new NotificationParams(message.bundle);
                message.notification = new RemoteMessage.Notification(notificationParams, null);
            }
            RemoteMessage.Notification notification = message.notification;
            if (notification != null) {
                // A missing title or body shows as empty.
                final String text = "<b>" + Objects.toString(notification.title, "") + "</b>" + "<br>" + Objects.toString(notification.body, "");

                // FirebaseMessagingService calls onMessageReceived off the main thread, so the
                // display work is posted to the main looper.
                new Handler(
                        Looper.getMainLooper())
                        .post(new DispatchRunnable2(this,text));
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.e("MyFirebaseMessagingService","Current token refreshed");
    }
}
