/*
 * Singleton front for the ad SDK and its two native ad loaders. initialize starts the SDK and,
 * once the SDK reports completion, starts both loaders with the stored config. The show methods
 * then hand out preloaded views, and destroy tears both loaders down so that later show calls get
 * null.
 */
package com.evlaza.mopub;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubConversionTracker;

public class MoPubSdkManager {

  private static final MoPubSdkManager instance = new MoPubSdkManager();

  private MoPubConfig config;

  private MoPubSdkManager() {
  }

  public static MoPubSdkManager getInstance() {
    return instance;
  }

  public void initialize(@NonNull AppCompatActivity activity, @NonNull MoPubConfig config) {
    initializeWithListener(activity, config, null);
  }

  /**
   * With neither id set, only the config is stored, so the loaders never start and show calls
   * answer null.
   */
  public void initializeWithListener(@NonNull AppCompatActivity activity, @NonNull MoPubConfig config, @Nullable SdkInitializationListener listener) {
    this.config = config;
    if (config.hasAnyId()) {
      activity.getLifecycle().addObserver(new MoPubLifecycleObserver());

      MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
      MoPub.setLocationPrecision(4);

      // The SDK needs one ad unit id: the primary one is used unless it is empty, in which case
      // the secondary one is used.
      SdkConfiguration.Builder builder = new SdkConfiguration.Builder(
          TextUtils.isEmpty(this.config.getPrimaryId()) ? this.config.getSecondaryId() : this.config.getPrimaryId());
      // The log level is read only here, so setDebugEnabled must be called before initialization
      // to change it.
      builder.withLogLevel(MoPubLogger.debugEnabled ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.NONE);
      // The loaders start only inside the completion callback, and the listener is called after
      // both requests are issued, not after ads arrive.
      MoPub.initializeSdk(activity, builder.build(), () -> {
        NativeAdLoader.getInstance().load(activity, this.config);
        NativeBannerAdLoader.getInstance().load(activity, this.config);

        if (listener != null) {
          listener.onInitializationFinished();
        }
      });

      // report app open.
      MoPubConversionTracker reporter = new MoPubConversionTracker(activity.getApplicationContext());
      reporter.reportAppOpen();
    }
  }

  public void destroy() {
    NativeAdLoader.getInstance().destroy();
    NativeBannerAdLoader.getInstance().destroy();
  }

  public void showNativeAd(Context context, @NonNull AdViewListener viewListener) {
    NativeAdLoader.getInstance().showAd(context, viewListener);
  }

  public void showNativeBannerAd(Context context, @NonNull AdViewListener viewListener) {
    NativeBannerAdLoader.getInstance().showAd(context, viewListener);
  }

  public void setDebugEnabled(boolean enabled){
    MoPubLogger.setDebugEnabled(enabled);
  }
}
