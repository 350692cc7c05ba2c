package com.evlaza.unitygame.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;

class ShareUtils$1 implements LifecycleObserver {
  Disposable disposable;

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void onDestroy() {
    if (!disposable.isDisposed()) {
      disposable.dispose();
    }
  }
}
