package com.evlaza.unitygame.controller.invite;

import dagger.b;

import org.greenrobot.eventbus.EventBus;

public final class InviteActivity_MembersInjector implements b<InviteActivity> {
  /**
   * Sets the field directly, which is why mBus is not private.
   */
  public static void injectMBus(InviteActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
