/*
 * Writes each ad event as one info line under the AdTracker log tag through Timber. Every public
 * method only supplies its fixed event name and passes the placement on to track.
 */
package com.evlaza.unitygame.utils;

import timber.log.Timber;

/** Ad events, each logged with the placement it happened at. */
public final class AdTracker {

    private AdTracker() {
    }

    public static void trackBannerRequest(String placement) {
        track("banner_request", placement);
    }

    public static void trackMaxBannerLoaded(String placement) {
        track("max_banner_loaded", placement);
    }

    public static void trackNativeBannerLoaded(String placement) {
        track("native_banner_loaded", placement);
    }

    public static void trackOfficialBannerShown(String placement) {
        track("official_banner_shown", placement);
    }

    public static void trackInviteBannerShown(String placement) {
        track("invite_banner_shown", placement);
    }

    public static void trackNativeAdFilled(String placement) {
        track("native_ad_filled", placement);
    }

    public static void trackNativeAdShown(String placement) {
        track("native_ad_shown", placement);
    }

    private static void track(String event, String placement) {
        // Example: trackNativeAdShown("home") logs "native_ad_shown placement=home". A null
        // placement is formatted by %s as the text null rather than failing.
        Timber.tag("AdTracker").i("%s placement=%s", event, placement);
    }
}
