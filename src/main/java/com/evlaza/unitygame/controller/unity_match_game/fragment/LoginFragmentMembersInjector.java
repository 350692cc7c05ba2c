/*
 * Sets the EventBus field of a LoginFragment. injectMembers takes one bus from the provider on
 * each call and passes it to the static injectMBus, which assigns the field directly.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<EventBus> mBusProvider;

  public LoginFragmentMembersInjector(Provider<EventBus> mBusProvider) {
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * This is static so code that already holds a bus can set the field without a provider. The
   * assignment needs mBus to be reachable from this package.
   */
  public static void injectMBus(LoginFragment instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
