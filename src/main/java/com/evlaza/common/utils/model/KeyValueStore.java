/*
 * Boolean reads and writes over the shared preference store, each going through SpHelper.store().
 */
package com.evlaza.common.utils.model;

/**
 * Flags the app reads across screens; they share the store that {@link SpConfig} writes.
 */
public final class KeyValueStore {

    private KeyValueStore() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // A fresh store handle is made for each call; nothing is cached here.
        return SpHelper.store().getBoolean(key, defValue);
    }

    /**
     * An absent key reads as false.
     */
    public static boolean readBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        SpHelper.store().putBoolean(key, value);
    }
}
