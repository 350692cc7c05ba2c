/*
 * Dagger factory for AdRewardRepository: get() delegates to newInstance, which pulls an
 * AdRewardApi and an EventBus from their providers and builds a fresh repository on each call.
 */
package com.evlaza.unitygame.widget.ad;

import com.evlaza.model.ad.AdRewardApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AdRewardRepositoryFactory implements Factory<AdRewardRepository> {
  private final Provider<AdRewardApi> apiProvider;

  private final Provider<EventBus> eventBusProvider;

  public AdRewardRepositoryFactory(Provider<AdRewardApi> apiProvider,
      Provider<EventBus> eventBusProvider) {
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AdRewardRepository get() {
    return newInstance(apiProvider, eventBusProvider);
  }

  public static AdRewardRepositoryFactory create(Provider<AdRewardApi> apiProvider,
      Provider<EventBus> eventBusProvider) {
    return new AdRewardRepositoryFactory(apiProvider, eventBusProvider);
  }

  public static AdRewardRepository newInstance(Provider<AdRewardApi> apiProvider,
      Provider<EventBus> eventBusProvider) {
    // Providers are resolved here rather than at construction, so whatever scoping they apply
    // decides whether the API and bus are shared.
    return new AdRewardRepository(apiProvider.get(), eventBusProvider.get());
  }
}
