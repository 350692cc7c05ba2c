/*
 * Checks that values written through the SpHelper and SpConfig facades read back through
 * ContentProviderPreferences and KeyValueStore, and that missing keys, remove and clear agree
 * across them. Under Robolectric, App.getInstance() is the test's application, and the tests rely
 * on all these classes reading one store.
 */
package com.evlaza.common.utils.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlaza.unitygame.app.App;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void valuesWrittenThroughTheFacadesAreReadBackThroughTheProvider() {
        SpHelper.putInt("int", 7);
        SpHelper.putLong("long", 42L);
        SpHelper.putBoolean("bool", true);
        SpHelper.put("string", "abc");
        SpConfig.put("flag", false);
        PreferenceStore store = new ContentProviderPreferences(App.getInstance());

        assertEquals(7, store.getInt("int", 0));
        assertEquals(42L, store.getLong("long", 0));
        assertTrue(store.getBoolean("bool", false));
        assertEquals("abc", SpHelper.get("string", ""));
        // The false written through SpConfig comes back despite the true default, so the stored
        // value is read, not the default.
        assertFalse(KeyValueStore.getBoolean("flag", true));
        assertTrue(store.putFloat("float", 1.5f));
        // A delta of 0 demands the exact float. 1.5 is exactly representable, so the round trip
        // can match bit for bit.
        assertEquals(1.5f, store.getFloat("float", 0f), 0f);
        Set<String> tags = new HashSet<>(Arrays.asList("a", "b"));
        assertTrue(store.putStringSet("tags", tags));
        // Compared by set equality, so the order of a and b does not matter.
        assertEquals(tags, store.getStringSet("tags", null));
    }

    @Test
    public void absentKeysGiveTheDefaultsAndRemoveAndClearForget() {
        assertEquals(3, SpHelper.getInt("missing", 3));
        assertEquals("d", SpHelper.get("missing", "d"));
        // With no default given, readBoolean answers false for a missing key.
        assertFalse(KeyValueStore.readBoolean("missing"));
        PreferenceStore store = new ContentProviderPreferences(App.getInstance());
        assertFalse(store.contains("missing"));
        // remove reports whether a key was removed: false here, and true for name below.
        assertFalse(store.remove("missing"));

        SpHelper.put("name", "x");
        assertTrue(store.contains("name"));
        assertTrue(store.remove("name"));
        assertFalse(store.contains("name"));

        SpHelper.putInt("count", 1);
        store.clear();
        // clear also drops keys written through SpHelper, such as count.
        assertFalse(store.contains("count"));
        SpHelper.put("name", null);
        // A null put followed by a read with a null default gives null, whether the put stored
        // null or removed the key.
        assertNull(SpHelper.get("name", null));
    }
}
