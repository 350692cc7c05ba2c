/*
 * Writes a debug log line for each banner ad view event the MAX SDK reports, tagged with the ad
 * unit id. It keeps no state and changes no ad behaviour. Output appears only while MaxLogger
 * debug logging is on.
 */
package com.evlaza.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class BannerAdListener implements MaxAdViewAdListener{
    @Override public void onAdClicked(MaxAd ad) {
        MaxLogger.logDebug("Banner Ad Clicked, %s", ad.getAdUnitId());
    }
  @Override public void onAdCollapsed(MaxAd ad) {
        MaxLogger.logDebug("Banner Ad Collapsed, %s", ad.getAdUnitId());
    }

  /**
   * The integer error code is formatted through %s, which prints it as a plain number.
   */
  @Override public void onAdDisplayFailed(MaxAd ad, int error) {
        MaxLogger.logDebug("Banner Ad Display Failed, %s, %s", ad.getAdUnitId(), error);
    }

  @Override public void onAdDisplayed(MaxAd ad) {
        MaxLogger.logDebug("Banner Ad Displayed, %s", ad.getAdUnitId());
    }

  @Override public void onAdExpanded(MaxAd ad) {
        MaxLogger.logDebug("Banner Ad Expanded, %s", ad.getAdUnitId());
    }

  @Override public void onAdHidden(MaxAd ad) {
        MaxLogger.logDebug("Banner Ad Hidden, %s", ad.getAdUnitId());
    }

  /**
   * Load failures supply only the ad unit id, not a MaxAd, so the id is logged directly.
   */
  @Override public void onAdLoadFailed(String adUnitId, int errorCode) {
        MaxLogger.logDebug("Banner Ad Load Failed, %s, %s", adUnitId, errorCode);
    }

  @Override public void onAdLoaded(MaxAd ad) {
        MaxLogger.logDebug("Banner Ad Loaded, %s", ad.getAdUnitId());
    }
}
