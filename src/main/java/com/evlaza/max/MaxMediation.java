/*
 * Public entry point for MAX mediation, exposed as a singleton. init stores the ad unit config,
 * configures and starts the AppLovin SDK, and only in the SDK's completion callback initializes
 * the rewarded and interstitial managers. The show methods delegate to those managers. destroy
 * clears any retry tasks still pending on the shared main-thread handler.
 */
package com.evlaza.max;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;

public class MaxMediation {
  private static final MaxMediation INSTANCE = new MaxMediation();
  /**
   * One main-looper handler is handed to both ad managers, so their load retries run on the main
   * thread and destroy can cancel all of them at once.
   */
  private static final Handler handler = new Handler(Looper.getMainLooper());
  private MaxAdUnitConfig config;

  private MaxMediation() {
  }

  public static MaxMediation getInstance() {
    return INSTANCE;
  }

  @Nullable MaxAdUnitConfig getConfig() {
    return config;
  }

  /**
   * 初始化 MAX SDK，完成后初始化激励广告和插屏广告
   *
   * @param activity 必须是AppCompatActivity，用于生命周期管理
   */
  public void init(@NonNull AppCompatActivity activity, @NonNull MaxAdUnitConfig config,
          @Nullable SdkInitListener listener) {
    // 注册广告生命周期管理器
    activity.getLifecycle().addObserver(new MaxLifecycleObserver());

    this.config = config;

    AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
    sdk.setMediationProvider("max");
    sdk.getSettings().setMuted(false);
    // The debug flag is read once here, so setDebug must be called before init to affect SDK
    // verbose logging.
    sdk.getSettings().setVerboseLogging(MaxLogger.debug);

    // The managers are created only after SDK initialization completes; until then,
    // showInterstitial and showRewarded report failure code 1000.
    AppLovinSdk.initializeSdk(activity, configuration -> {
      MaxLogger.logDebug("Max sdk initialized");
      RewardedAdManager.getInstance().initialize(activity, handler, config);
      InterstitialAdManager.getInstance().initialize(activity, handler, config);

      if (listener != null) {
        listener.onSdkInitialized(configuration);
      }
    });
  }

  /**
   * 移除主线程Handler上所有待执行的任务（如广告重试加载）
   */
  public void destroy() {
    // A null token removes every callback and message on the handler, including both managers'
    // pending retries. Later load failures can still post new retries.
    handler.removeCallbacksAndMessages(null);
  }

  public void setDebug(boolean debug) {
    MaxLogger.setDebug(debug);
  }

  public void showInterstitial(AdCallback callback) {
    InterstitialAdManager.getInstance().show(callback);
  }

  public void showDebugger(Activity activity) {
    AppLovinSdk.getInstance(activity).showMediationDebugger();
  }

  public void showRewarded(RewardedAdCallback callback) {
    RewardedAdManager.getInstance().show(callback);
  }
}
