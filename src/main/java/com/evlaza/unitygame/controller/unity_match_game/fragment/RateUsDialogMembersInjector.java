package com.evlaza.unitygame.controller.unity_match_game.fragment;

import dagger.b;

import org.greenrobot.eventbus.EventBus;

/**
 * Assigns the EventBus instance to RateUsDialog.mBus.
 */
public final class RateUsDialogMembersInjector implements b<RateUsDialog> {
  public static void injectMBus(RateUsDialog instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
