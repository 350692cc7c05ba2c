/*
 * Dagger members injector for InviteCodeFragment. injectMembers takes one EventBus from the
 * provider and writes it into the fragment's package-private mBus field through the static
 * injectMBus, which callers can also use directly.
 */
package com.evlaza.unitygame.controller.invite.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InviteCodeFragment_MembersInjector implements MembersInjector<InviteCodeFragment> {
  private final Provider<EventBus> mBusProvider;

  public InviteCodeFragment_MembersInjector(Provider<EventBus> mBusProvider) {
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(InviteCodeFragment instance) {
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMBus(InviteCodeFragment instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
