// Stand-in for AppLovin MAX's MaxAdFormat (SDK not served): the one format the callers name.
package com.applovin.mediation;

public enum MaxAdFormat {
  /**
   * The SDK also defines other formats, such as MREC and INTERSTITIAL.
   */
  BANNER
}
