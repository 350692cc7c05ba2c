/*
 * Answers preference reads and writes sent through the ContentResolver, keeping one lazily created
 * SharedPreferences-backed store. Reads go through query: the last path segment names the getter,
 * the first selection argument is the key, and the second is the default as text, parsed to the
 * getter's type. Writes go through update on the "commit" path, where one ContentValues pair sets
 * a typed value, while null values with a selection write a string set. delete handles "clear" and
 * "remove"; insert and getType return null.
 */
package com.evlaza.common.utils.model;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/**
 * Serves the app's preferences to {@link ContentProviderPreferences}: the Uri path selects the
 * operation, the key and the default come as selection arguments, and every answer is a one-row
 * cursor whose extras hold the value under "key". Values live in a {@link SharedPreferencesStore}.
 */
public class SPContentProvider extends ContentProvider {
    /**
     * Public so that callers can build Uris under this authority.
     */
    public static final String AUTHORITY = "com.bubble.sort.golden.preferences";
    private static final String PREFERENCES_NAME = "app_preferences";

    /**
     * Built on first use rather than in onCreate. All access goes through the synchronized
     * store(), because provider calls can arrive on several binder threads.
     */
    private PreferenceStore store;

    @Override
    public boolean onCreate() {
        // Nothing is opened here; the store is built by the first call that needs it.
        return true;
    }

    private synchronized PreferenceStore store() {
        if (store == null) {
            store = new SharedPreferencesStore(
                getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
        }
        return store;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Without a key there is nothing to look up, so the caller gets null instead of a cursor.
        if (selectionArgs == null || selectionArgs.length == 0) {
            return null;
        }
        String key = selectionArgs[0];
        // With only a key, def is null. getString and getBoolean then default to null and false,
        // while the int, long and float parses throw.
        String def = selectionArgs.length > 1 ? selectionArgs[1] : null;
        Bundle extras = new Bundle();
        // String.valueOf turns a Uri with no path segment into "null", which falls to the default
        // branch and returns null.
        switch (String.valueOf(uri.getLastPathSegment())) {
            case "getString":
                extras.putString("key", store().getString(key, def));
                break;
            case "getInt":
                // Example: arguments {"count", "5"} on a .../getInt Uri put the stored int under
                // "key", or 5 if the key is absent.
                extras.putInt("key", store().getInt(key, Integer.parseInt(def)));
                break;
            case "getLong":
                extras.putLong("key", store().getLong(key, Long.parseLong(def)));
                break;
            case "getFloat":
                extras.putFloat("key", store().getFloat(key, Float.parseFloat(def)));
                break;
            case "getBoolean":
                extras.putBoolean("key", store().getBoolean(key, Boolean.parseBoolean(def)));
                break;
            case "getStringSet":
                // The default set arrives as the projection array; a null projection means a null
                // default.
                HashSet<String> defValues = projection == null ? null : new HashSet<>(Arrays.asList(projection));
                java.util.Set<String> values = store().getStringSet(key, defValues);
                // Copied into a HashSet so the Bundle holds a Serializable value. A missing set
                // with no default puts null.
                extras.putSerializable("key", values == null ? null : new HashSet<>(values));
                break;
            case "contains":
                extras.putBoolean("key", store().contains(key));
                break;
            default:
                return null;
        }
        // The single row holds only the key; callers read the value from the cursor's extras.
        MatrixCursor cursor = new MatrixCursor(new String[]{"key"}, 1);
        cursor.addRow(new Object[]{key});
        cursor.setExtras(extras);
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        // Only the "commit" path writes; any other path changes nothing and reports 0.
        if (!"commit".equals(uri.getLastPathSegment())) {
            return 0;
        }
        // String sets use another shape: null values, the key in selection and the members in
        // selectionArgs. Null selectionArgs writes a null set.
        if (values == null && selection != null) {
            return store().putStringSet(selection,
                selectionArgs == null ? null : new HashSet<>(Arrays.asList(selectionArgs))) ? 1 : 0;
        }
        // Exactly one pair per call; empty or multi-pair ContentValues are refused with 0.
        if (values == null || values.size() != 1) {
            return 0;
        }
        Map.Entry<String, Object> entry = values.valueSet().iterator().next();
        String key = entry.getKey();
        Object value = entry.getValue();
        boolean written;
        // A null value is passed on as a null string.
        if (value == null || value instanceof String) {
            written = store().putString(key, (String) value);
        } else if (value instanceof Integer) {
            written = store().putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            written = store().putLong(key, (Long) value);
        } else if (value instanceof Float) {
            written = store().putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            written = store().putBoolean(key, (Boolean) value);
        } else {
            // Types other than these five, such as doubles or byte arrays, are not stored and
            // report 0.
            written = false;
        }
        // The result is 1 or 0 according to the store's report of success, not a row count.
        return written ? 1 : 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        if ("clear".equals(uri.getLastPathSegment())) {
            // clear reports 1 whatever the store held.
            store().clear();
            return 1;
        }
        // remove takes the key from selection; an absent key returns 0 without calling remove.
        if ("remove".equals(uri.getLastPathSegment()) && store().contains(selection)) {
            return store().remove(selection) ? 1 : 0;
        }
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Writes go through update, so insert stores nothing.
        return null;
    }
}
