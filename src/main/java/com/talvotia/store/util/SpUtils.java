/*
 * Each call opens the named private SharedPreferences file from the given context and reads or
 * writes one typed key. Writes use apply, so memory updates at once and the disk write happens in
 * the background.
 */
package com.talvotia.store.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences 读写，file 为文件名
 */
public class SpUtils {
    /**
     * Android keeps one SharedPreferences instance per file name in a process, so opening it on
     * every call reuses that instance.
     */
    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putStringValue(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).apply();
    }

    public static String getStringValue(Context context, String file, String key, String defValue) {
        return sp(context, file).getString(key, defValue);
    }

    public static void putBooleanValue(Context context, String file, String key, boolean value) {
        sp(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String file, String key, boolean defValue) {
        return sp(context, file).getBoolean(key, defValue);
    }

    public static void putLongValue(Context context, String file, String key, long value) {
        sp(context, file).edit().putLong(key, value).apply();
    }

    public static long getLongValue(Context context, String file, String key, long defValue) {
        return sp(context, file).getLong(key, defValue);
    }

    /**
     * A null set removes the key.
     */
    public static void putSetValue(Context context, String file, String key, Set<String> value) {
        if (value == null) {
            sp(context, file).edit().remove(key).apply();
        } else {
            // A copy is stored, so later changes to the caller's set do not alter the stored
            // value.
            sp(context, file).edit().putStringSet(key, new HashSet<>(value)).apply();
        }
    }

    /**
     * Returns a copy, so callers may change it and put it back.
     */
    public static Set<String> getSetValue(Context context, String file, String key, Set<String> defValue) {
        // Using null as the lookup default lets a missing key return defValue itself, uncopied,
        // while a stored set is always copied.
        Set<String> set = sp(context, file).getStringSet(key, null);
        return set == null ? defValue : new HashSet<>(set);
    }
}
