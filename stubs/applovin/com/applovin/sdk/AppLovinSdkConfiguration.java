// Stand-in for AppLovin's AppLovinSdkConfiguration (SDK not served): handed to the init callback,
// the callers read none of its members.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
