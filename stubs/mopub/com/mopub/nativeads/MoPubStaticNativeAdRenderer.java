// Stand-in for MoPub's MoPubStaticNativeAdRenderer (SDK not served); see MoPubAdRenderer.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer extends MoPubAdRenderer {
  public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    super(viewBinder.layoutId);
  }
}
