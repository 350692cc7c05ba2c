/*
 * Sets the EventBus field of a RateUsDialog. injectMembers takes one bus from the provider on each
 * call and passes it to the static injectMBus, which assigns the field directly.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RateUsDialogMembersInjector implements MembersInjector<RateUsDialog> {
  private final Provider<EventBus> mBusProvider;

  public RateUsDialogMembersInjector(Provider<EventBus> mBusProvider) {
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(RateUsDialog instance) {
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * This is static so code that already holds a bus can set the field without a provider. The
   * assignment needs mBus to be reachable from this package.
   */
  public static void injectMBus(RateUsDialog instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
