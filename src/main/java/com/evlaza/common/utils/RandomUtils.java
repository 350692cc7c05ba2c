/*
 * Random integers drawn from one shared generator.
 */
package com.evlaza.common.utils;

import java.util.Random;

public final class RandomUtils {
    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /**
     * A number from min to max, max excluded.
     */
    public static int randomInt(int min, int max) {
        // max must exceed min, or nextInt throws. Example: min 3 and max 6 give 3, 4 or 5.
        return min + RANDOM.nextInt(max - min);
    }
}
