package com.evlaza.unitygame.controller.slot.viewmodel;

import com.evlaza.model.slot.SlotApi;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SlotViewModelFactory implements Factory<SlotViewModel> {
  private final Provider<EventBus> mBusProvider;
  private final Provider<SlotApi> mSlotApiProvider;
  private final Provider<Gson> mGsonProvider;

  public SlotViewModelFactory(Provider<EventBus> mBusProvider, Provider<SlotApi> mSlotApiProvider,
      Provider<Gson> mGsonProvider) {
    this.mBusProvider = mBusProvider;
    this.mSlotApiProvider = mSlotApiProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public SlotViewModel get() {
    return new SlotViewModel(mBusProvider.get(), mSlotApiProvider.get(), mGsonProvider.get());
  }

  public static SlotViewModelFactory create(Provider<EventBus> mBusProvider,
      Provider<SlotApi> mSlotApiProvider, Provider<Gson> mGsonProvider) {
    return new SlotViewModelFactory(mBusProvider, mSlotApiProvider, mGsonProvider);
  }
}
