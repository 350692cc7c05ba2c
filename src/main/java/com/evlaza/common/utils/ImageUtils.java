/*
 * Turns a URL string into a Uri; null or empty text gives null instead of an empty Uri.
 */
package com.evlaza.common.utils;

import android.net.Uri;
import android.text.TextUtils;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Uri toImageUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
