package com.evlaza.unitygame.controller.invite.fragment;

import dagger.b;

import org.greenrobot.eventbus.EventBus;

public final class InviteCodeFragment_MembersInjector implements b<InviteCodeFragment> {
  public static void injectMBus(InviteCodeFragment instance, EventBus mBus) {
    // Sets the field directly, which is why mBus is not private.
    instance.mBus = mBus;
  }
}
