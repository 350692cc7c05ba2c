// Stand-in for AppLovin MAX's MaxReward (SDK not served): the callers read none of its members.
package com.applovin.mediation;

/**
 * The SDK's MaxReward carries a label and an amount.
 */
public final class MaxReward {
}
