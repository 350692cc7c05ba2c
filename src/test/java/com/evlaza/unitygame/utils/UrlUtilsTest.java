package com.evlaza.unitygame.utils;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void pathsAndQueriesAreKeptVerbatimOnTheConfiguredHost() {
        String path = "/wallet/cashout.html?bonus_cash=1";
        String expected = "http://127.0.0.1:18765" + path;
        assertEquals(expected, UrlUtils.buildWebUrl(path));
        assertEquals(expected, UrlUtils.buildPageUrl(path));
        assertEquals(expected, UrlUtils.buildUrl(path));
        assertEquals(expected, UrlUtils.getH5Url(path));
        assertEquals(expected, UrlUtils.getApiUrl(path));
    }

    @Test
    public void commonParamsAreAddedBesideTheExistingOnes() {
        Uri uri = Uri.parse(UrlUtils.parse("https://example.org/gp/wheel?tab=2&a=b%20c#top")
            .addCommonParams().build());
        assertEquals("/gp/wheel", uri.getPath());
        assertEquals("2", uri.getQueryParameter("tab"));
        assertEquals("b c", uri.getQueryParameter("a"));
        assertEquals("top", uri.getFragment());
        assertEquals("1.0", uri.getQueryParameter("app_version"));
        assertEquals(Locale.getDefault().getLanguage(), uri.getQueryParameter("language"));
    }
}
