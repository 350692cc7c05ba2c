/*
 * Reads a bundled asset as text.
 */
package com.evlaza.common.utils.asset;

import com.evlaza.unitygame.app.App;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

public final class AssetUtils {

    private AssetUtils() {
    }

    /** The whole text (UTF-8) of the app's asset at path. */
    public static String readAssetText(String path) throws IOException {
        // try-with-resources closes the source and the asset stream beneath it, even when reading
        // fails. A missing path throws IOException from open.
        try (BufferedSource source = Okio.buffer(Okio.source(App.getInstance().getAssets().open(path)))) {
            return source.readUtf8();
        }
    }
}
