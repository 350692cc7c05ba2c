/*
 * Once this object is added to a WebView, JavaScript on its pages can call logEvent, which
 * @JavascriptInterface exposes. Each call is forwarded unchanged.
 */
package com.evlaza.unitygame.widget.analytics;

import android.webkit.JavascriptInterface;

/**
 * Passes the analytics events of the game and of web pages (as a JavaScript interface) to
 * AnalyticsTracker.
 */
public class AnalyticsWebInterface {

    @JavascriptInterface
    public void logEvent(String eventName, String eventValue) {
        AnalyticsTracker.logEvent(eventName, eventValue);
    }
}
