// Stand-in for AppLovin MAX's MaxAdView (SDK not served): a load fills the view with a blank ad
// view (or fails, as AppLovinSdk.failNextLoads asks), reported on the main looper; destroy()
// empties it and silences the listener.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
  private final String adUnitId;
  private MaxAdViewAdListener listener;

  /**
   * The format is ignored.
   */
  public MaxAdView(String adUnitId, MaxAdFormat adFormat, Activity activity) {
    super(activity);
    this.adUnitId = adUnitId;
  }

  public void setListener(MaxAdViewAdListener listener) {
    this.listener = listener;
  }

  /**
   * Loads happen only when loadAd is called, with no automatic refresh as in the SDK, and a
   * success shows an empty View.
   */
  public void loadAd() {
    boolean fails = AppLovinSdk.nextLoadFails(adUnitId);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener == null) {
        return;
      }
      if (fails) {
        listener.onAdLoadFailed(adUnitId, 204);
      } else {
        removeAllViews();
        addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listener.onAdLoaded(() -> adUnitId);
      }
    });
  }

  public void destroy() {
    listener = null;
    removeAllViews();
  }
}
