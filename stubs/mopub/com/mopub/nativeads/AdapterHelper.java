// Stand-in for MoPub's AdapterHelper (SDK not served): gives a native ad's view, built by the ad's
// renderer unless a view to reuse is passed. The ad positions (start, interval) are never asked.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {
  private final Context context;

  /**
   * Start and interval are never checked here; MoPub's helper throws on a negative start or an
   * interval below 2.
   */
  public AdapterHelper(Context context, int start, int interval) {
    this.context = context;
  }

  public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
    View view = convertView != null ? convertView : nativeAd.createAdView(context, parent);
    nativeAd.prepare(view);
    return view;
  }
}
