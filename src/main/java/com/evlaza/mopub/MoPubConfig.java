/*
 * Holds the two ad unit ids: the primary one feeds the full native loader and the secondary one
 * feeds the native banner loader.
 */
package com.evlaza.mopub;

import android.text.TextUtils;

public class MoPubConfig {

  private String primaryId;
  private String secondaryId;

  public MoPubConfig(String primaryId, String secondaryId) {
    this.primaryId = primaryId;
    this.secondaryId = secondaryId;
  }

  String getSecondaryId() {
    return secondaryId;
  }

  String getPrimaryId() {
    return primaryId;
  }

  /**
   * True when at least one id is neither null nor empty.
   */
  public boolean hasAnyId() {
    return !TextUtils.isEmpty(primaryId) || !TextUtils.isEmpty(secondaryId);
  }
}
