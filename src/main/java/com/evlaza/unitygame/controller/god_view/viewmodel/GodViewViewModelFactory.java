/*
 * Dagger factory that builds GodViewViewModel from a Provider of EventBus. get() and the static
 * newInstance both call the provider at build time and pass that bus to the constructor. create
 * only wraps the provider, so nothing is built until get() is called.
 */
package com.evlaza.unitygame.controller.god_view.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GodViewViewModelFactory implements Factory<GodViewViewModel> {
  private final Provider<EventBus> busProvider;

  public GodViewViewModelFactory(Provider<EventBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public GodViewViewModel get() {
    return newInstance(busProvider);
  }

  public static GodViewViewModelFactory create(Provider<EventBus> busProvider) {
    return new GodViewViewModelFactory(busProvider);
  }

  public static GodViewViewModel newInstance(Provider<EventBus> busProvider) {
    return new GodViewViewModel(busProvider.get());
  }
}
