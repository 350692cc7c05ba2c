/*
 * Base for the app's view models. It holds Rx subscriptions and, optionally, an EventBus
 * subscription, and releases both when the view model is cleared.
 */
package com.evlaza.common.base;

import androidx.lifecycle.ViewModel;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewModel extends ViewModel {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Null by default, which makes register and unregister do nothing; a subclass takes part by
     * returning a bus.
     */
    protected EventBus getBus() {
        return null;
    }

    protected void registerEventBus() {
        BaseSupport.register(getBus(), this);
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        BaseSupport.unregister(getBus(), this);
        mDisposables.clear();
    }
}
