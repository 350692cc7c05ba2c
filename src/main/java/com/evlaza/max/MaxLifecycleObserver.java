/*
 * Calls MaxMediation's destroy when its lifecycle owner reaches ON_DESTROY and ignores every other
 * event.
 */
package com.evlaza.max;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The destroy of the activity MAX was started with ends the pending retry loads.
 */
public class MaxLifecycleObserver implements LifecycleEventObserver {
  @Override public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    // The observer does not remove itself; every ON_DESTROY it receives calls destroy.
    if (event == Lifecycle.Event.ON_DESTROY) {
      MaxMediation.getInstance().destroy();
    }
  }
}
