// Stand-in for MoPub's NativeErrorCode (SDK not served): the one failure the stand-in reports.
package com.mopub.nativeads;

public enum NativeErrorCode {
  NETWORK_NO_FILL("No ads found.");

  private final String message;

  NativeErrorCode(String message) {
    this.message = message;
  }

  @Override public String toString() {
    return message;
  }
}
