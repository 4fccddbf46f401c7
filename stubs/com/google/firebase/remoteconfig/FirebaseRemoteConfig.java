/*
 * Stand-in for Firebase Remote Config, whose server can't be had here. setDefaultsAsync(..) loads
 * the defaults from an XML resource of entry/key/value elements; fetchAndActivate() finds no server
 * and makes the defaults the active values; getString(key) reads an active value ("" when there is
 * none).
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored, whereas the real method applies fetch timeout and minimum
        // fetch interval.
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int xmlRes) {
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(xmlRes)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlResourceParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                } else if (event == XmlResourceParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Remote config defaults can't be read", e);
        }
        return Tasks.forResult(null);
    }

    /** The task's result is whether the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        // Never contacts a server: only the loaded defaults become active, whereas the real method
        // fetches server values and activates those.
        boolean changed = !active.equals(defaults);
        active.clear();
        active.putAll(defaults);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
