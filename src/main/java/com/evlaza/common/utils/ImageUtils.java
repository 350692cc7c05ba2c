package com.evlaza.common.utils;

import android.net.Uri;
import android.text.TextUtils;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** The image's address as a Uri; none (null) for an empty address. */
    public static Uri toImageUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
