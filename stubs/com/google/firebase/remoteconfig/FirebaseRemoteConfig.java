// Stand-in for Firebase Remote Config: defaults from an XML resource; no server, so fetch brings nothing new.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final ConfigGetParameterHandler parameterHandler = new ConfigGetParameterHandler();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    // Nothing is fetched, so the settings change nothing.
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    // Reads <defaultsMap><entry><key/><value/></entry>...</defaultsMap>.
    public Task<Void> setDefaultsAsync(int resourceId) {
        ConfigContainer defaults = new ConfigContainer();
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) defaults.configs.put(key, value);
                    if ("entry".equals(parser.getName())) key = value = null;
                    tag = null;
                } else if (ev == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = parser.getText();
                    else if (tag.equals("value")) value = parser.getText();
                }
            }
        } catch (Exception e) {
            // A bad resource fails the task and keeps the old defaults; Firebase's parser logs the
            // error and keeps what it read.
            return Tasks.forException(e);
        }
        parameterHandler.defaultConfigsCache = defaults;
        return Tasks.forResult(null);
    }

    // Nothing was fetched, so there is nothing new to activate.
    public Task<Boolean> activate() { return Tasks.forResult(false); }

    public long getLong(String key) { return parameterHandler.getLong(key); }

    public String getString(String key) { return parameterHandler.getString(key); }
}
