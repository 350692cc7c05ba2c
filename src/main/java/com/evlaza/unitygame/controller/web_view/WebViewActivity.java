/*
 * Loads the url extra in a WebView with JavaScript on, keeping link loads inside it. Back walks
 * the page history first and closes the activity only when there is none. On destroy it posts the
 * InterstitialEvent on the app's event bus before freeing the WebView.
 */
package com.evlaza.unitygame.controller.web_view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.base.BaseActivity;
import com.evlaza.unitygame.utils.event.InterstitialEvent;

/**
 * Shows the page of its url extra; leaving it posts InterstitialEvent with that url.
 */
@Route(path = "/web_view/activity")
public class WebViewActivity extends BaseActivity {

    private String url;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads in this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy also runs when the activity is recreated, such as on rotation, so the event is
        // posted then too.
        App.getInstance().getComponent().eventBus().post(new InterstitialEvent(url));
        // Freed after the post and before super.onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }
}
