// Stand-in for MoPub's MoPubNative (SDK not served): a request loads a blank native ad drawn by the
// first registered renderer (or fails, as failNextLoads asks), reported on the main looper until
// destroy().
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoPubNative {
  private static final Map<String, Integer> failingLoads = new HashMap<>();
  private final List<MoPubAdRenderer> renderers = new ArrayList<>();
  private final String adUnitId;
  private MoPubNativeNetworkListener listener;

  public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
    this.adUnitId = adUnitId;
    this.listener = listener;
  }

  /** The next {@code count} requests of this ad unit fail with no fill. */
  public static void failNextLoads(String adUnitId, int count) {
    // This hook exists only in this stub: the counts are static and keyed by ad unit id, so a
    // count outlasts the MoPubNative it was set through.
    failingLoads.put(adUnitId, count);
  }

  public void registerAdRenderer(MoPubAdRenderer renderer) {
    renderers.add(renderer);
  }

  /** The stand-in's one blank ad source takes no extras. */
  public void setLocalExtras(Map<String, Object> localExtras) {
  }

  public void makeRequest() {
    makeRequest(null);
  }

  public void makeRequest(RequestParameters requestParameters) {
    Integer failures = failingLoads.get(adUnitId);
    boolean fails = failures != null && failures > 0;
    if (fails) {
      failingLoads.put(adUnitId, failures - 1);
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener == null) {
        return;
      }
      if (fails) {
        listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
      } else {
        listener.onNativeLoad(new NativeAd(renderers.get(0)));
      }
    });
  }

  public void destroy() {
    listener = null;
  }

  public interface MoPubNativeNetworkListener {
    void onNativeLoad(NativeAd nativeAd);

    void onNativeFail(NativeErrorCode errorCode);
  }
}
