/*
 * Fills the three injected fields of UnityMatchGameActivity, the event bus, the ad reward
 * repository and the Gson instance, from the providers passed to the constructor.
 */
package com.evlaza.unitygame.controller.unity_match_game;

import com.evlaza.unitygame.widget.ad.AdRewardRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UnityMatchGameActivity_MembersInjector implements MembersInjector<UnityMatchGameActivity> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<AdRewardRepository> mAdRewardRepositoryProvider;

  private final Provider<Gson> mGsonProvider;

  public UnityMatchGameActivity_MembersInjector(Provider<EventBus> mBusProvider,
      Provider<AdRewardRepository> mAdRewardRepositoryProvider, Provider<Gson> mGsonProvider) {
    this.mBusProvider = mBusProvider;
    this.mAdRewardRepositoryProvider = mAdRewardRepositoryProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public void injectMembers(UnityMatchGameActivity instance) {
    instance.mBus = mBusProvider.get();
    instance.mAdRewardRepository = mAdRewardRepositoryProvider.get();
    instance.mGson = mGsonProvider.get();
  }
}
