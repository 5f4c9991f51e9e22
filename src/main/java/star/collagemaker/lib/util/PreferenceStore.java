package star.collagemaker.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept across launches, in one preferences file per group.
 */
public class PreferenceStore {
    private static SharedPreferences prefs(Context context, String group) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never set.
     */
    public static String getString(Context context, String group, String key) {
        return prefs(context, group).getString(key, null);
    }

    public static void putString(Context context, String group, String key, String value) {
        prefs(context, group).edit().putString(key, value).apply();
    }

    public static String get(Context context, String group, String key) {
        return getString(context, group, key);
    }

    public static void put(Context context, String group, String key, String value) {
        putString(context, group, key, value);
    }

    /**
     * False when the key was never set.
     */
    public static boolean getBoolean(Context context, String group, String key) {
        return prefs(context, group).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String group, String key, boolean value) {
        prefs(context, group).edit().putBoolean(key, value).apply();
    }

    /**
     * The whole group as a map of strings; empty, never null, when nothing was written.
     */
    public static HashMap read(Context context, String group) {
        return new HashMap(prefs(context, group).getAll());
    }

    /**
     * Replaces the whole group with the map's entries, each value kept as its string.
     */
    public static void write(Context context, String group, Map map) {
        SharedPreferences.Editor editor = prefs(context, group).edit().clear();
        for (Object entry : map.entrySet()) {
            editor.putString(String.valueOf(((Map.Entry) entry).getKey()), String.valueOf(((Map.Entry) entry).getValue()));
        }
        editor.apply();
    }
}
