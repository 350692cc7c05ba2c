// Stand-in for AppLovin MAX's MaxAd (SDK not served): the loaded ad, known by its unit id.
package com.applovin.mediation;

public interface MaxAd {
  /**
   * The SDK's MaxAd also has format, network and revenue getters.
   */
  String getAdUnitId();
}
