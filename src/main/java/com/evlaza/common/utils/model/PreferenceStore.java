package com.evlaza.common.utils.model;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Key-value preference storage. Put methods return whether the write was confirmed, and get
 * methods take the value to fall back on.
 */
public interface PreferenceStore {
    boolean putString(String key, @Nullable String v);
    long getLong(String key, long defValue);
    boolean putLong(String key, long v);
    void clear();
    boolean contains(String key);
    boolean putStringSet(String key, @Nullable Set<String> v);
    boolean putBoolean(String key, boolean v);
    boolean putInt(String key, int v);
    @Nullable
    Set<String> getStringSet(String key, @Nullable Set<String> defValues);
    boolean getBoolean(String key, boolean defValue);
    int getInt(String key, int defValue);
    @Nullable
    String getString(String key, @Nullable String defValue);
    float getFloat(String key, float defValue);
    boolean putFloat(String key, float value);
    boolean remove(String key);
}
