/*
 * Calls MoPubSdkManager's destroy when its lifecycle owner is destroyed, and ignores every other
 * event.
 */
package com.evlaza.mopub;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The destroy of the activity MoPub was started with releases the two loaders.
 */
public class MoPubLifecycleObserver implements LifecycleEventObserver {
  @Override
  public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    // The observer stays attached, so every ON_DESTROY it receives calls destroy again.
    if (event == Lifecycle.Event.ON_DESTROY) {
      MoPubSdkManager.getInstance().destroy();
    }
  }
}
