package com.free.vpn.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stores any value under a key, with its class, so get hands back the same type. Call init once at
 * start.
 */
public class PrefsHelper {
    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value.getClass().getName() + "|" + GSON.toJson(value)).apply();
        }
    }

    /**
     * The stored value, or def when there is none or it can no longer be read.
     */
    public static Object get(String key, Object def) {
        String s = prefs.getString(key, null);
        if (s == null) {
            return def;
        }
        int i = s.indexOf('|');
        try {
            return GSON.fromJson(s.substring(i + 1), Class.forName(s.substring(0, i)));
        } catch (Exception e) {
            return def;
        }
    }
}
