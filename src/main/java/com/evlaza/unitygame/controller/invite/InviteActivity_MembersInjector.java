/*
 * Dagger members injector for InviteActivity. injectMembers takes one EventBus from the provider
 * and writes it into the activity's package-private mBus field through the static injectMBus,
 * which callers can also use directly with a bus of their own.
 */
package com.evlaza.unitygame.controller.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
  private final Provider<EventBus> mBusProvider;

  public InviteActivity_MembersInjector(Provider<EventBus> mBusProvider) {
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMBus(InviteActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
