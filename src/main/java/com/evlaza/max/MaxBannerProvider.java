/*
 * Builds MAX ad views through the inner BannerBuilder and adds each one to a list the provider
 * owns; destroyAll releases them. When the builder has no unit id, build reads the banner id from
 * MaxMediation's config, so init must run first or build returns null. A view built without a
 * caller listener reports to the provider itself, which only logs. Built views stay referenced by
 * the list until destroyAll runs.
 */
package com.evlaza.max;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks every banner view it builds so destroyAll() can release them. It also serves as the
 * default listener, which only logs events.
 */
public class MaxBannerProvider implements MaxAdViewAdListener {
  /**
   * BannerBuilder is an inner class, so every builder from this provider adds to this one list
   * directly.
   */
  private List<MaxAdView> bannerViews = new ArrayList<>();

  public BannerBuilder createBuilder(@NonNull Activity activity) {
    // Each call gives a fresh builder: format BANNER, no listener, no unit id.
    return new BannerBuilder(activity);
  }

  @Override public void onAdLoaded(MaxAd ad) {
    MaxLogger.logDebug("Banner Ad Loaded, %s", ad.getAdUnitId());
  }

  @Override public void onAdLoadFailed(String adUnitId, int errorCode) {
    MaxLogger.logDebug("Banner Ad Load Failed, %s, %s", adUnitId, errorCode);
  }

  @Override public void onAdClicked(MaxAd ad) {
    MaxLogger.logDebug("Banner Ad Clicked, %s", ad.getAdUnitId());
  }

  @Override public void onAdDisplayed(MaxAd ad) {
    MaxLogger.logDebug("Banner Ad Displayed, %s", ad.getAdUnitId());
  }

  @Override public void onAdHidden(MaxAd ad) {
    MaxLogger.logDebug("Banner Ad Hidden, %s", ad.getAdUnitId());
  }

  @Override public void onAdExpanded(MaxAd ad) {
    MaxLogger.logDebug("Banner Ad Expanded, %s", ad.getAdUnitId());
  }

  @Override public void onAdCollapsed(MaxAd ad) {
    MaxLogger.logDebug("Banner Ad Collapsed, %s", ad.getAdUnitId());
  }

  @Override public void onAdDisplayFailed(MaxAd ad, int error) {
    // The error code is only logged; nothing retries the display here.
    MaxLogger.logDebug("Banner Ad Display Failed, %s, %s", ad.getAdUnitId(), error);
  }

  /**
   * A failure destroying one view is ignored so the remaining views are still destroyed. The list
   * is then emptied, so views built later are tracked afresh.
   */
  public void destroyAll() {
    for (MaxAdView adView : bannerViews) {
      try {
        adView.destroy();
      } catch (Exception e) {
        // ignore
      }
    }

    bannerViews.clear();
  }

  public class BannerBuilder {
    /**
     * Decides the view's size in build.
     */
    private MaxAdFormat adFormat = MaxAdFormat.BANNER;
    private int backgroundColor;
    /**
     * Optional. While it is null, build attaches the provider's logging listener instead.
     */
    private BannerAdListener listener;
    private Activity activity;
    /**
     * Null until build fills it from the config. Once filled, later build calls on the same
     * builder reuse it.
     */
    private String adUnitId;

    /**
     * Can only be called with an enclosing provider instance, which createBuilder supplies.
     */
    public BannerBuilder(Activity activity) {
      this.activity = activity;
    }

    public BannerBuilder setListener(BannerAdListener listener) {
      this.listener = listener;
      // Returns this for chaining.
      return this;
    }

    @Nullable
    public MaxAdView build() {
      // With no ad unit id, the configured banner id is used. This needs MaxMediation.init() to
      // have run first; otherwise build() logs an error and returns null.
      if (null == this.adUnitId) {
        if (MaxMediation.getInstance().getConfig() == null) {
          MaxLogger.logError("please init max mediation first!!!");
          return null;
        }
        this.adUnitId = MaxMediation.getInstance().getConfig().getBannerId();
      }

      MaxAdView adView = new MaxAdView(adUnitId, adFormat, activity);

      // A caller's listener replaces this manager's logging listener; the two are never both
      // attached.
      if (this.listener == null) {
        adView.setListener(MaxBannerProvider.this);
      } else {
        adView.setListener(this.listener);
      }

      // Banner: full width, 50dp high; other formats (MREC): 300x250dp
      final int widthPx, heightPx;
      if (adFormat == MaxAdFormat.BANNER) {
        widthPx = ViewGroup.LayoutParams.MATCH_PARENT;
        // 50dp converted by the SDK utility, e.g. 100 px at density 2.0.
        heightPx = AppLovinSdkUtils.dpToPx(activity, 50);
      } else {
        // e.g. 600 by 500 px at density 2.0.
        widthPx = AppLovinSdkUtils.dpToPx(activity, 300);
        heightPx = AppLovinSdkUtils.dpToPx(activity, 250);
      }

      // Gives the view its size once a caller adds it to a container.
      adView.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));

      // backgroundColor is never assigned here, so it stays 0, a fully transparent colour.
      adView.setBackgroundColor(backgroundColor);

      // Each built view stays in the list until destroyAll(), even if it is never attached to a
      // layout.
      bannerViews.add(adView);
      // The result is null only on the missing-config path above, so callers must check it.
      return adView;
    }
  }
}
