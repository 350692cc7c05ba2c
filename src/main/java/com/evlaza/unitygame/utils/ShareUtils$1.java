package com.evlaza.unitygame.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import f.a.c0.c_2;

class ShareUtils$1 implements LifecycleObserver {
  c_2 disposable;

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void onDestroy() {
    if (!disposable.isDisposed()) {
      disposable.dispose();
    }
  }
}
