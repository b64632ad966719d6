// Stand-in for Tencent MMKV: the served AAR needs its native libmmkv.so, which can't load on the JVM host; values are kept in the app's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/** A key-value store with the members the app calls; values survive restarts like MMKV's do. */
public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run before defaultMMKV(); returns the store's folder as MMKV does. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        defaultInstance = null;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    /**
     * Always returns true and stores through apply(), unlike MMKV, whose encode returns whether
     * its write succeeded.
     */
    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        return value == null ? defaultValue : value.toString();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public long decodeLong(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
