/*
 * App-wide constants. ZONE_ID is read once from the device's default zone, when the class loads.
 */
package com.evlaza.common.core;

import org.threeten.bp.ZoneId;

public final class Constants {

    /**
     * The zone in which the app's daily rules turn over.
     */
    public static final ZoneId ZONE_ID = ZoneId.systemDefault();

    private Constants() {
    }
}
