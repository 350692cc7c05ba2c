/*
 * An abstract callback for a single ad show; subclasses must implement all three outcomes.
 */
package com.evlaza.max;

/**
 * Outcome of one show: onShown then onHidden, or onFailed with the error code (1000 when no ad is
 * ready).
 */
public abstract class AdCallback {
  public abstract void onFailed(int errorCode);

  public abstract void onShown();

  public abstract void onHidden();
}
