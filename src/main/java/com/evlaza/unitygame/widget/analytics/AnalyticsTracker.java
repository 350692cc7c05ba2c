/*
 * Every method ends in one Timber info line under the Analytics tag, either the name alone or
 * "name: value". logEventWithValue and trackEvent only forward to the two-argument logEvent.
 */
package com.evlaza.unitygame.widget.analytics;

import timber.log.Timber;

/**
 * Records the app's analytics events in its log.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void logEvent(String name) {
        Timber.tag("Analytics").i(name);
    }

    public static void logEvent(String name, String value) {
        Timber.tag("Analytics").i("%s: %s", name, value);
    }

    public static void logEventWithValue(String name, String value) {
        logEvent(name, value);
    }

    public static void trackEvent(String name, String value) {
        logEvent(name, value);
    }
}
