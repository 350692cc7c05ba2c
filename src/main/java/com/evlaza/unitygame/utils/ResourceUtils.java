/*
 * Finds a string resource by name at run time in the app's own package. getIdentifier returns 0
 * when the name matches no string, so callers must check the id before using it.
 */
package com.evlaza.unitygame.utils;

import com.evlaza.unitygame.app.App;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The id of the app's string resource of that name, 0 when there is none. */
    public static int getStringResId(String name) {
        App app = App.getInstance();
        return app.getResources().getIdentifier(name, "string", app.getPackageName());
    }
}
