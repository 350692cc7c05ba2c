package com.evlaza.unitygame.controller.unity_match_game.fragment;

import dagger.b;

import org.greenrobot.eventbus.EventBus;

/**
 * Assigns the EventBus instance to LoginFragment.mBus.
 */
public final class LoginFragmentMembersInjector implements b<LoginFragment> {
  public static void injectMBus(LoginFragment instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
