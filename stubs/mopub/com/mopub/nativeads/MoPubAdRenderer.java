// Stand-in for MoPub's MoPubAdRenderer (SDK not served): a renderer inflates its binder's layout.
// The stand-in's ads are blank, so the bound view ids are taken by the binders and not filled.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MoPubAdRenderer {
  private final int layoutId;

  MoPubAdRenderer(int layoutId) {
    this.layoutId = layoutId;
  }

  View createAdView(Context context, ViewGroup parent) {
    return LayoutInflater.from(context).inflate(layoutId, parent, false);
  }
}
