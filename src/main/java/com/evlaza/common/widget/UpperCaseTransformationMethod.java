/*
 * Maps ASCII lowercase letters to upper case for display only.
 */
package com.evlaza.common.widget;

import android.text.method.ReplacementTransformationMethod;

/** Shows a text's letters upper-cased; the text itself keeps the case typed. */
public class UpperCaseTransformationMethod extends ReplacementTransformationMethod {
    /**
     * The two arrays pair up by index, a to A through z to Z. Letters outside a–z, such as
     * accented ones, are shown unchanged.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
