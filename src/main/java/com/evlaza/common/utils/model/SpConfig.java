/*
 * Writes configuration flags into the shared preference store.
 */
package com.evlaza.common.utils.model;

/**
 * Writes the server-sent configuration flags that {@link KeyValueStore} reads.
 */
public final class SpConfig {

    private SpConfig() {
    }

    public static void put(String key, Boolean value) {
        // A null flag deletes the key, so readers fall back to their own default.
        if (value == null) {
            SpHelper.store().remove(key);
        } else {
            SpHelper.store().putBoolean(key, value);
        }
    }
}
