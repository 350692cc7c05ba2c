/*
 * A callback handed the SDK configuration once initialisation completes.
 */
package com.evlaza.max;

import com.applovin.sdk.AppLovinSdkConfiguration;

public interface SdkInitListener {
  void onSdkInitialized(AppLovinSdkConfiguration configuration);
}
