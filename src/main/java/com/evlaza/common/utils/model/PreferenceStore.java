package com.evlaza.common.utils.model;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Key-value preference storage. Put methods return whether the write was confirmed, and get
 * methods take the value to fall back on.
 */
public interface PreferenceStore {
    boolean putString2(String key, @Nullable String v);
    long getLong2(String key, long defValue);
    boolean putLong2(String key, long v);
    void clear();
    boolean contains(String key);
    boolean putStringSet2(String key, @Nullable Set<String> v);
    boolean putBoolean2(String key, boolean v);
    boolean putInt2(String key, int v);
    @Nullable
    Set<String> getStringSet(String key, @Nullable Set<String> defValues);
    boolean getBoolean(String key, boolean defValue);
    int getInt(String key, int defValue);
    @Nullable
    String getString(String key, @Nullable String defValue);
    float getFloat2(String key, float defValue);
    boolean putFloat2(String key, float value);
    boolean remove(String key);
}
