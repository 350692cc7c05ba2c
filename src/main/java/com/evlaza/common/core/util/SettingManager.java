/*
 * Singleton over the preference store for user settings. Every read goes to SpHelper, so nothing
 * is cached here.
 */
package com.evlaza.common.core.util;

import com.evlaza.common.utils.model.SpHelper;

/** The user's app settings, kept in the preferences. */
public final class SettingManager {

    /** Whether pushes are shown; on until the user turns it off. */
    public static final String KEY_PUSH_ENABLED = "pref_push_enabled";

    /**
     * Created eagerly when the class loads; it holds no state of its own.
     */
    private static final SettingManager INSTANCE = new SettingManager();

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public boolean isPushEnabled() {
        return SpHelper.getBoolean(KEY_PUSH_ENABLED, true);
    }
}
