/*
 * Singleton that keeps at most one preloaded native ad for the primary ad unit. load creates the
 * request object, registers renderers and asks for an ad; the network callback stores each result
 * and retries failures a bounded number of times. showAd hands the stored ad out once as a view,
 * clears it and immediately requests the next one, so each call consumes one ad. destroy releases
 * both the request object and any ad not yet shown.
 */
package com.evlaza.mopub;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MintegralAdRenderer;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class NativeAdLoader {

  private static final NativeAdLoader instance = new NativeAdLoader();

  private MoPubNative mopubNative;
  private NativeAd nativeAd;
  /**
   * Counts consecutive load failures and is reset to 0 on each successful load.
   */
  private AtomicInteger failureCount = new AtomicInteger(0);

  private NativeAdLoader() {
  }

  static NativeAdLoader getInstance() {
    return instance;
  }

  /**
   * One renderer per ad format this loader can display (MoPub static, MoPub video, Mintegral and
   * Facebook), each binding the same view ids into its own layout.
   */
  private List<MoPubAdRenderer> createRenderers() {
    List<MoPubAdRenderer> moPubAdRenderers = new ArrayList<>();

    final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
        new ViewBinder.Builder(R.layout.ui_native_ad_mopub_item)
            .mainImageId(R.id.native_ad_media)
            .titleId(R.id.native_ad_title)
            .textId(R.id.native_ad_body)
            .callToActionId(R.id.native_ad_call_to_action)
            .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
            .build());
    final MoPubVideoNativeAdRenderer videoNativeAdRenderer = new MoPubVideoNativeAdRenderer(
        new MediaViewBinder.Builder(R.layout.ui_native_ad_mopub_video_item)
            .titleId(R.id.native_ad_title)
            .textId(R.id.native_ad_body)
            .mediaLayoutId(R.id.native_ad_media)
            .callToActionId(R.id.native_ad_call_to_action)
            .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
            .build());
    final MintegralAdRenderer mintegralAdRenderer = new MintegralAdRenderer(
        new MintegralAdRenderer.MintegralViewBinder.Builder(R.layout.ui_native_ad_mintegral_item)
            .titleId(R.id.native_ad_title)
            .textId(R.id.native_ad_body)
            .callToActionId(R.id.native_ad_call_to_action)
            .mediaViewId(R.id.native_ad_media)
            .adChoicesId(R.id.native_ad_choice)
            .build());
    final FacebookAdRenderer facebookRenderer = new FacebookAdRenderer(
        new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.ui_native_ad_facebook_item)
            .titleId(R.id.native_ad_title)
            .textId(R.id.native_ad_body)
            .mediaViewId(R.id.native_ad_media)
            .callToActionId(R.id.native_ad_call_to_action)
            .adChoicesRelativeLayoutId(R.id.ad_choices_container)
            .build());

    moPubAdRenderers.add(adRenderer);
    moPubAdRenderers.add(videoNativeAdRenderer);
    moPubAdRenderers.add(mintegralAdRenderer);
    moPubAdRenderers.add(facebookRenderer);
    return moPubAdRenderers;
  }

  /**
   * Does nothing before load or after destroy, because mopubNative is null then.
   */
  private void requestAd() {
    if (mopubNative != null) {
      Map<String, Object> localExtras = new HashMap<>();
      // Marks this request as a full native ad; the banner loader sends true under the same key.
      localExtras.put("native_banner", false);

      mopubNative.setLocalExtras(localExtras);
      mopubNative.makeRequest();
    }
  }

  void load(Activity activity, MoPubConfig config) {
    // Requests go out under the primary ad unit id.
    mopubNative = new MoPubNative(activity, config.getPrimaryId(), new MoPubNative.MoPubNativeNetworkListener() {
      @Override
      public void onNativeLoad(NativeAd nativeAd) {
        MoPubLogger.logDebug("MoPub Native ad has loaded.");
        // A newer load overwrites any ad not yet shown.
        NativeAdLoader.this.nativeAd = nativeAd;
        failureCount.set(0);
      }

      @Override
      public void onNativeFail(NativeErrorCode errorCode) {
        MoPubLogger.logError("MoPub Native ad failed to load with error: %s", errorCode.toString());
        // getAndAdd returns the old count, so failures 1 to 3 see 0, 1 and 2 and retry, while the
        // fourth sees 3 and stops, which gives at most three retries until a load succeeds.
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
    // Cleared even when it is already null, so a later showAd reports no ad.
    nativeAd = null;
  }

  /**
   * The listener may be null; in that case the view is built and then discarded.
   */
  void showAd(Context context, AdViewListener viewListener) {
    if (nativeAd != null) {
      nativeAd.setMoPubNativeEventListener(new NativeAdEventLogger());

      View nativeAdView = new AdapterHelper(context, 0, 2)
          .getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());

      if (viewListener != null) {
        viewListener.onAdReady(nativeAdView);
      }
      // Clearing the ad makes each loaded ad show only once; a second call before the next load
      // reports null.
      nativeAd = null;
    } else {
      if (viewListener != null) {
        viewListener.onAdReady(null);
      }
    }
    // Runs on both branches, so every show, whether it found an ad or not, asks for a fresh ad.
    requestAd();
  }
}
