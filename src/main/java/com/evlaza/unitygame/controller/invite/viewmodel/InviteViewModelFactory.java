/*
 * Dagger factory for InviteViewModel that takes Providers for EventBus and InviteApi. get()
 * delegates to the static newInstance, which calls each provider once per build and passes the bus
 * and then the API to the constructor. create only wraps the two providers, so no view model is
 * made until get() is called.
 */
package com.evlaza.unitygame.controller.invite.viewmodel;

import com.evlaza.model.invite.InviteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InviteViewModelFactory implements Factory<InviteViewModel> {
  private final Provider<EventBus> busProvider;

  private final Provider<InviteApi> inviteApiProvider;

  public InviteViewModelFactory(Provider<EventBus> busProvider,
      Provider<InviteApi> inviteApiProvider) {
    this.busProvider = busProvider;
    this.inviteApiProvider = inviteApiProvider;
  }

  @Override
  public InviteViewModel get() {
    return newInstance(busProvider, inviteApiProvider);
  }

  public static InviteViewModelFactory create(Provider<EventBus> busProvider,
      Provider<InviteApi> inviteApiProvider) {
    return new InviteViewModelFactory(busProvider, inviteApiProvider);
  }

  public static InviteViewModel newInstance(Provider<EventBus> busProvider,
      Provider<InviteApi> inviteApiProvider) {
    return new InviteViewModel(busProvider.get(), inviteApiProvider.get());
  }
}
