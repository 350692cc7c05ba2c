/*
 * Callback that receives a rendered ad view, or null when no ad was ready.
 */
package com.evlaza.mopub;

import android.view.View;

import androidx.annotation.Nullable;

public interface AdViewListener {
  void onAdReady(@Nullable View adView);
}
