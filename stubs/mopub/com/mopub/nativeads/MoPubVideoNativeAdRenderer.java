// Stand-in for MoPub's MoPubVideoNativeAdRenderer (SDK not served); see MoPubAdRenderer.
package com.mopub.nativeads;

public class MoPubVideoNativeAdRenderer extends MoPubAdRenderer {
  public MoPubVideoNativeAdRenderer(MediaViewBinder mediaViewBinder) {
    super(mediaViewBinder.layoutId);
  }
}
