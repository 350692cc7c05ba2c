/*
 * Builds server URLs by joining the server_url string and a path, and buildWebUrl, buildPageUrl,
 * getH5Url and getApiUrl all return exactly what buildUrl does. parse wraps any URL in a
 * UrlBuilder, which appends common query parameters and turns the result back into text with
 * build.
 */
package com.evlaza.unitygame.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bubble.sort.golden.R;
import com.evlaza.unitygame.app.App;

import java.util.Locale;

/**
 * URLs of the game server's pages and APIs: the host is the one {@code server_url} setting, and
 * the path and query given are kept verbatim.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String buildUrl(String path) {
        // Plain concatenation with no separator: the path needs a leading slash unless server_url
        // ends with one, otherwise the path joins directly onto the host.
        return App.getInstance().getString(R.string.server_url) + path;
    }

    public static String buildWebUrl(String path) {
        return buildUrl(path);
    }

    public static String buildPageUrl(String path) {
        return buildUrl(path);
    }

    public static String getH5Url(String path) {
        return buildUrl(path);
    }

    public static String getApiUrl(String path) {
        return buildUrl(path);
    }

    public static UrlBuilder parse(String url) {
        return new UrlBuilder(Uri.parse(url));
    }

    public static final class UrlBuilder {
        private final Uri.Builder builder;

        UrlBuilder(Uri uri) {
            builder = uri.buildUpon();
        }

        /** Appends the app version name and the device language to the query it already has. */
        public UrlBuilder addCommonParams() {
            Context context = App.getInstance();
            String versionName;
            try {
                versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // Only the app's own package is looked up here. Rethrowing unchecked spares
                // callers a try block.
                throw new IllegalStateException(e);
            }
            // appendQueryParameter encodes the values and adds them after the existing query, so
            // calling addCommonParams twice repeats both pairs.
            builder.appendQueryParameter("app_version", versionName)
                .appendQueryParameter("language", Locale.getDefault().getLanguage());
            return this;
        }

        public String build() {
            return builder.build().toString();
        }
    }
}
