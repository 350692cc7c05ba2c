/*
 * Holds the lucky bag's fixed capacity: getMaxProgress always returns 5, the number of minutes
 * that fills it.
 */
package com.evlaza.unitygame.utils;

/**
 * The lucky bag fills with minutes of play on the game screen.
 */
public final class LuckyBagUtils {

    private LuckyBagUtils() {
    }

    /**
     * The minutes of play that fill the bag.
     */
    public static int getMaxProgress() {
        return 5;
    }
}
