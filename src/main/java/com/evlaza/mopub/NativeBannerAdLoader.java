/*
 * Follows the same preload-one, show-once cycle as the full native loader, but for the secondary
 * ad unit, with small icon-based layouts and a request that asks only for title, text, icon and
 * call-to-action assets. load registers renderers and fires the first request. Successes are
 * stored, and failures are retried at most three times in a row. showAd hands out the stored ad,
 * clears it and requests the next one; destroy frees everything.
 */
package com.evlaza.mopub;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MintegralAdRenderer;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class NativeBannerAdLoader {

  private static final NativeBannerAdLoader instance = new NativeBannerAdLoader();

  private MoPubNative mopubNative;
  private NativeAd nativeAd;
  /**
   * Counts consecutive failures and is zeroed on success; retries stop once it reaches 3.
   */
  private AtomicInteger failureCount = new AtomicInteger(0);

  private NativeBannerAdLoader() {
  }

  static NativeBannerAdLoader getInstance() {
    return instance;
  }

  /**
   * Three renderers: MoPub static, Mintegral and Facebook. Unlike the full loader there is no
   * video renderer, and the static and Facebook layouts bind an icon view instead of a main image.
   */
  private List<MoPubAdRenderer> createRenderers() {
    List<MoPubAdRenderer> moPubAdRenderers = new ArrayList<>();

    final MoPubStaticNativeAdRenderer staticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
        new ViewBinder.Builder(R.layout.ui_native_banner_ad_mopub_item)
            .iconImageId(R.id.native_icon_view)
            .titleId(R.id.native_ad_title)
            .textId(R.id.native_ad_body)
            .callToActionId(R.id.native_ad_call_to_action)
            .build());
    final MintegralAdRenderer mintegralAdRenderer = new MintegralAdRenderer(
        new MintegralAdRenderer.MintegralViewBinder.Builder(R.layout.ui_native_banner_ad_mintegral_item)
            .titleId(R.id.native_ad_title)
            .textId(R.id.native_ad_body)
            .callToActionId(R.id.native_ad_call_to_action)
            .mediaViewId(R.id.native_ad_media)
            .build());
    final FacebookAdRenderer facebookRenderer = new FacebookAdRenderer(
        new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.ui_native_banner_ad_facebook)
            .titleId(R.id.native_ad_title)
            .adIconViewId(R.id.native_icon_view)
            .textId(R.id.native_ad_body)
            .callToActionId(R.id.native_ad_call_to_action)
            .build());

    moPubAdRenderers.add(staticNativeAdRenderer);
    moPubAdRenderers.add(mintegralAdRenderer);
    moPubAdRenderers.add(facebookRenderer);
    return moPubAdRenderers;
  }

  /**
   * Does nothing while mopubNative is null, that is, before load or after destroy.
   */
  private void requestAd() {
    if (mopubNative != null) {
      // Limits the request to the four assets that the small layouts bind.
      EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
          RequestParameters.NativeAdAsset.TITLE,
          RequestParameters.NativeAdAsset.TEXT,
          RequestParameters.NativeAdAsset.ICON_IMAGE,
          RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

      Map<String, Object> localExtras = new HashMap<>();
      // Flags the request as the banner variant; the full loader sends false under the same key.
      localExtras.put("native_banner", true);

      mopubNative.setLocalExtras(localExtras);
      RequestParameters requestParameters = new RequestParameters.Builder()
          .desiredAssets(desiredAssets)
          .build();
      mopubNative.makeRequest(requestParameters);
    }
  }

  void load(Activity activity, MoPubConfig config) {
    // Uses the secondary ad unit id, while the full loader uses the primary one.
    mopubNative = new MoPubNative(activity, config.getSecondaryId(), new MoPubNative.MoPubNativeNetworkListener() {
      @Override
      public void onNativeLoad(NativeAd nativeAd) {
        MoPubLogger.logDebug("MoPub Native ad has loaded.");
        NativeBannerAdLoader.this.nativeAd = nativeAd;
        failureCount.set(0);
      }

      @Override
      public void onNativeFail(NativeErrorCode errorCode) {
        MoPubLogger.logError("MoPub Native ad failed to load with error: %s", errorCode.toString());
        // The old value is compared, so counts 0, 1 and 2 retry, and the fourth straight failure,
        // seeing 3, gives up.
        if (failureCount.getAndAdd(1) < 3) {
          requestAd();
        }
      }
    });

    final List<MoPubAdRenderer> renderers = createRenderers();
    for (MoPubAdRenderer renderer : renderers) {
      mopubNative.registerAdRenderer(renderer);
    }
    requestAd();
  }

  void destroy() {
    if (mopubNative != null) {
      mopubNative.destroy();
      mopubNative = null;
    }
    if (nativeAd != null) {
      nativeAd.destroy();
    }
    // Nulled in every case, so a showAd call afterwards reports no ad.
    nativeAd = null;
  }

  void showAd(Context context, AdViewListener viewListener) {
    if (nativeAd != null) {
      nativeAd.setMoPubNativeEventListener(new NativeAdEventLogger());

      final View nativeAdView = new AdapterHelper(context, 0, 2)
          .getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());

      if (viewListener != null) {
        viewListener.onAdReady(nativeAdView);
      }
      // One stored ad serves one showAd; until the next load succeeds, further calls receive null.
      nativeAd = null;
    } else {
      if (viewListener != null) {
        viewListener.onAdReady(null);
      }
    }
    // Requests again after every show, whether or not an ad was ready; after destroy this does
    // nothing.
    requestAd();
  }
}
