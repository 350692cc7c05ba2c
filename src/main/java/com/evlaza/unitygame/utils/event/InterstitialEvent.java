/*
 * Immutable event whose one value, the url given to the constructor, is read back with getUrl.
 */
package com.evlaza.unitygame.utils.event;

/**
 * Posted when a web page is left, with the page's url.
 */
public class InterstitialEvent {
    private final String url;

    public InterstitialEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
