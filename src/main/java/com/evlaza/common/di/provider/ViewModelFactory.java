/*
 * Creates view models from a map of providers keyed by class, so ViewModelProvider receives
 * instances built by the injector.
 */
package com.evlaza.common.di.provider;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates each view model through the provider bound to its class.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Looked up by exact class, so a subclass is not matched by its parent's entry.
     */
    private final Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> mCreators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> creators) {
        mCreators = creators;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider<? extends ViewModel> creator = mCreators.get(modelClass);
        if (creator == null) {
            // A class with no provider throws instead of producing an instance.
            throw new IllegalArgumentException("unknown view model " + modelClass);
        }
        // The provider is asked on every call, so its own scope decides whether the instance is
        // new. ViewModelProvider keeps the result afterwards.
        return (T) creator.get();
    }
}
