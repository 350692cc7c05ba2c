// Stand-in for MoPub's RequestParameters (SDK not served): the stand-in's ads are blank, so the
// assets a request asks for are taken and make no difference.
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {
  public enum NativeAdAsset {
    TITLE, TEXT, ICON_IMAGE, CALL_TO_ACTION_TEXT
  }

  public static class Builder {
    public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
      return this;
    }

    public RequestParameters build() {
      return new RequestParameters();
    }
  }
}
