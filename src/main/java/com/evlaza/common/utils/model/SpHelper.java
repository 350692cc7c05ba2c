/*
 * Static typed getters and setters over the preference store. Each call makes a new
 * ContentProviderPreferences on the application instance, so values go through SPContentProvider
 * and are shared with KeyValueStore and SpConfig.
 */
package com.evlaza.common.utils.model;

import com.evlaza.unitygame.app.App;

/**
 * The app's preferences, stored through {@link SPContentProvider}.
 */
public final class SpHelper {

    private SpHelper() {
    }

    /**
     * Package-private so the other classes in this package use the same access path. A new wrapper
     * is made per call, so no state is held here.
     */
    static PreferenceStore store() {
        return new ContentProviderPreferences(App.getInstance());
    }

    public static int getInt(String key, int defValue) {
        return store().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        store().putInt(key, value);
    }

    public static long getLong(String key, long defValue) {
        return store().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        store().putLong(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        store().putBoolean(key, value);
    }

    /**
     * Reads the value stored under key as the type of defValue (Boolean or String); an absent key
     * gives defValue.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(store().getBoolean(key, (Boolean) defValue));
        }
        // Any defValue that is not a Boolean is cast to String, so an Integer default throws
        // ClassCastException. A null defValue takes this string path.
        return (T) store().getString(key, (String) defValue);
    }

    /**
     * Stores a Boolean as such and anything else as its text; null removes the key.
     */
    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            store().putBoolean(key, (Boolean) value);
        } else {
            // Example: put(key, 42) stores the text "42", and get(key, "0") reads it back as "42".
            store().putString(key, value == null ? null : String.valueOf(value));
        }
    }
}
