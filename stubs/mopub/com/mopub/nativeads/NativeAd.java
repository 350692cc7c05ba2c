// Stand-in for MoPub's NativeAd (SDK not served): a blank ad whose view its renderer inflates; a
// prepared view reports its impression on the main looper and its clicks, until it is destroyed.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
  private final MoPubAdRenderer renderer;
  private MoPubNativeEventListener listener;

  NativeAd(MoPubAdRenderer renderer) {
    this.renderer = renderer;
  }

  public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    this.listener = listener;
  }

  public void destroy() {
    listener = null;
  }

  View createAdView(Context context, ViewGroup parent) {
    return renderer.createAdView(context, parent);
  }

  void prepare(View view) {
    view.setOnClickListener(v -> {
      if (listener != null) {
        listener.onClick(v);
      }
    });
    // The impression is posted at once, whether or not the view is on screen, unlike MoPub, which
    // waits for the view to be visible.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onImpression(view);
      }
    });
  }

  public interface MoPubNativeEventListener {
    void onImpression(View view);

    void onClick(View view);
  }
}
