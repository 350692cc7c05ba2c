package com.evlaza.unitygame.controller.game_options.viewmodel;

import com.evlaza.model.account.AccountApi;
import com.evlaza.model.invite.InviteApi;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GameOptionsViewModelFactory {

  public static Factory<GameOptionsViewModel> create(Provider<EventBus> busProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<InviteApi> inviteApiProvider,
      Provider<AccountApi> accountApiProvider) {
    return () -> new GameOptionsViewModel(busProvider.get(), userRepositoryProvider.get(),
        inviteApiProvider.get(), accountApiProvider.get());
  }
}
