/*
 * Stand-in for Firebase Remote Config, whose server can't be had here. u(..) loads the defaults
 * from an XML resource of entry/key/value elements; i(), fetch-and-activate, finds no server and
 * makes the defaults the active values; l(key) reads an active value ("" when there is none).
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

import b4.i_2;
import o5.k_2;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig j() {
        return INSTANCE;
    }

    public void t(k_2 settings) {
    }

    public void u(int xmlRes) {
        try (XmlResourceParser parser = s4.d_2.applicationContext().getResources().getXml(xmlRes)) {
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
    }

    /** The task's result is whether the active values changed. */
    public i_2 i() {
        boolean changed = !active.equals(defaults);
        active.clear();
        active.putAll(defaults);
        return new i_2(changed, null);
    }

    public String l(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
