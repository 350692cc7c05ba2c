/*
 * Builds the app's object graph once per App: it wires providers for the bus, Gson, the ApiClient,
 * the server APIs and the repositories, then a view model factory and a table of per-class
 * injectors that read from those providers. DoubleCheck providers create their object on the first
 * get and return that same object afterwards, so no network client exists until a caller first
 * needs one. App-wide code reads the singletons through the accessor methods. Screens get view
 * models from viewModelFactory, and activities, fragments and the messaging service are filled
 * through androidInjector, all sharing the same providers.
 */
package com.evlaza.unitygame.app.di;

import androidx.lifecycle.ViewModel;

import com.evlaza.common.di.provider.ViewModelFactory;
import com.evlaza.model.account.AccountApi;
import com.evlaza.model.ad.AdRewardApi;
import com.evlaza.model.base.ModelTypeAdapterFactory;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.invite.InviteApi;
import com.evlaza.model.joy.JoyApi;
import com.evlaza.model.plugin_game.PluginGameApi;
import com.evlaza.model.slot.SlotApi;
import com.evlaza.model.user_info.UserApi;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.app.network.ApiClient;
import com.evlaza.unitygame.controller.game_options.fragment.GameOptionsFragment;
import com.evlaza.unitygame.controller.game_options.viewmodel.GameOptionsViewModel;
import com.evlaza.unitygame.controller.god_view.viewmodel.GodViewViewModel;
import com.evlaza.unitygame.controller.god_view.viewmodel.GodViewViewModelFactory;
import com.evlaza.unitygame.controller.invite.InviteActivity;
import com.evlaza.unitygame.controller.invite.InviteActivity_MembersInjector;
import com.evlaza.unitygame.controller.invite.di.InviteActivitySubcomponent;
import com.evlaza.unitygame.controller.invite.di.InviteCodeFragmentSubcomponent;
import com.evlaza.unitygame.controller.invite.fragment.InviteCodeFragment;
import com.evlaza.unitygame.controller.invite.fragment.InviteCodeFragment_MembersInjector;
import com.evlaza.unitygame.controller.invite.viewmodel.InviteViewModel;
import com.evlaza.unitygame.controller.invite.viewmodel.InviteViewModelFactory;
import com.evlaza.unitygame.controller.slot.viewmodel.SlotViewModel;
import com.evlaza.unitygame.push.MyFirebaseMessagingService;
import com.evlaza.unitygame.push.MyFirebaseMessagingServiceMembersInjector;
import com.evlaza.unitygame.push.di.MyFirebaseMessagingServiceSubcomponent;
import com.evlaza.unitygame.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.unitygame.controller.unity_match_game.UnityMatchGameActivity_MembersInjector;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LoginFragment;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LoginFragmentMembersInjector;
import com.evlaza.unitygame.controller.unity_match_game.fragment.RateUsDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.RateUsDialogMembersInjector;
import com.evlaza.unitygame.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.unitygame.utils.AppAutoGsonAdapterFactory;
import com.evlaza.unitygame.widget.ad.AdRewardRepository;
import com.evlaza.unitygame.widget.ad.AdRewardRepositoryFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's object graph, written in the form Dagger generates: the singletons (EventBus, Gson,
 * the APIs and repositories), the view model factory and the injectors of the activities,
 * fragments and services.
 */
public final class AppComponent {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<InviteApi> inviteApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PluginGameApi> pluginGameApiProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AdRewardRepository> adRewardRepositoryProvider;

  private final Provider<SlotApi> slotApiProvider;

  /**
   * Maps each view model class to the provider that builds it, and is shared by every screen that
   * asks the app for its factory.
   */
  private final ViewModelFactory viewModelFactory;

  /**
   * Chooses the injector for a target by the target's runtime class, using the class-keyed map
   * built at the end of the constructor.
   */
  private final DispatchingAndroidInjector<Object> androidInjector;

  /**
   * Fields are assigned in dependency order, and each lambda reads only providers set above it.
   * The lambdas run only on the first get, so the constructor itself creates nothing but the bus
   * and the maps.
   */
  public AppComponent(App application) {
    // The bus is the one object built eagerly. InstanceFactory returns this same instance on every
    // get, so all subscribers and posters share a single bus.
    this.eventBusProvider = InstanceFactory.create(new EventBus());
    // Gson is built on first use with the app's auto adapters and the model adapter factory. The
    // same instance is then passed to the ApiClient, the repositories and the view models below,
    // so they all parse JSON alike.
    this.gsonProvider = DoubleCheck.provider(() -> new GsonBuilder()
        .registerTypeAdapterFactory(AppAutoGsonAdapterFactory.create())
        .registerTypeAdapterFactory(new ModelTypeAdapterFactory())
        .create());
    // A single ApiClient, built on first use, from which every API below is created. It takes the
    // application context because its base URL and user agent come from it.
    this.apiClientProvider = DoubleCheck.provider(() -> new ApiClient(application, gsonProvider.get()));
    // Each API is wrapped in DoubleCheck, so one proxy per interface is created and then shared by
    // every consumer.
    this.inviteApiProvider = DoubleCheck.provider(() -> apiClientProvider.get().create(InviteApi.class));
    this.userRepositoryProvider = DoubleCheck.provider(() -> new UserRepository(
        apiClientProvider.get().create(UserApi.class), eventBusProvider.get(), gsonProvider.get()));
    this.accountApiProvider = DoubleCheck.provider(() -> apiClientProvider.get().create(AccountApi.class));
    // The AdRewardApi is built once and shared. The repository provider itself comes from
    // AdRewardRepositoryFactory, which receives that API provider and the bus provider.
    this.adRewardRepositoryProvider = AdRewardRepositoryFactory.create(
        DoubleCheck.provider(() -> apiClientProvider.get().create(AdRewardApi.class)), eventBusProvider);
    this.slotApiProvider = DoubleCheck.provider(() -> apiClientProvider.get().create(SlotApi.class));

    this.pluginGameApiProvider = DoubleCheck.provider(() -> apiClientProvider.get().create(PluginGameApi.class));

    // These providers are plain lambdas without DoubleCheck, so every call builds a new view
    // model. The APIs and repositories passed to each one are still the shared singletons.
    Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModels = new HashMap<>();
    viewModels.put(GodViewViewModel.class, GodViewViewModelFactory.create(eventBusProvider));
    viewModels.put(GameOptionsViewModel.class, () -> new GameOptionsViewModel(eventBusProvider.get(),
        userRepositoryProvider.get(), inviteApiProvider.get(), accountApiProvider.get()));
    viewModels.put(InviteViewModel.class, InviteViewModelFactory.create(eventBusProvider, inviteApiProvider));
    // CommonApi and JoyApi are created from the ApiClient each time this provider runs, rather
    // than cached in a field like the other APIs.
    viewModels.put(UnityMatchGameViewModel.class, () -> new UnityMatchGameViewModel(eventBusProvider.get(),
        userRepositoryProvider.get(), pluginGameApiProvider.get(), apiClientProvider.get().create(CommonApi.class),
        apiClientProvider.get().create(JoyApi.class), accountApiProvider.get()));
    viewModels.put(SlotViewModel.class, () -> new SlotViewModel(eventBusProvider.get(), slotApiProvider.get(),
        gsonProvider.get()));
    this.viewModelFactory = new ViewModelFactory(viewModels);

    // The keys are the classes of the injection targets; a target whose class has no entry here
    // cannot be injected by androidInjector.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
    // GameOptionsFragment needs only its bus, so its injector assigns the field directly instead
    // of going through a members injector.
    injectors.put(GameOptionsFragment.class, AppComponent.<GameOptionsFragment>injector(f -> f.mBus = eventBusProvider.get()));
    // These three targets go through subcomponent builders. The builders ignore the seeded
    // instance and build an Impl that injects from this component's providers.
    injectors.put(InviteActivity.class, InviteActivitySubcomponentBuilder::new);
    injectors.put(InviteCodeFragment.class, InviteCodeFragmentSubcomponentBuilder::new);
    injectors.put(MyFirebaseMessagingService.class, MyFirebaseMessagingServiceSubcomponentBuilder::new);
    injectors.put(LoginFragment.class, injector(new LoginFragmentMembersInjector(eventBusProvider)));
    injectors.put(RateUsDialog.class, injector(new RateUsDialogMembersInjector(eventBusProvider)));
    injectors.put(UnityMatchGameActivity.class, injector(new UnityMatchGameActivity_MembersInjector(
        eventBusProvider, adRewardRepositoryProvider, gsonProvider)));
    // The second map is left empty, so every lookup relies on the class-keyed map above.
    this.androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, new HashMap<>());
  }

  /**
   * An injector factory that fills an instance's members through the class's MembersInjector.
   */
  private static <T> Provider<AndroidInjector.Factory<?>> injector(MembersInjector<T> membersInjector) {
    // The factory ignores the instance it is created for and returns the members injector itself
    // as the AndroidInjector, so inject(x) calls injectMembers(x). The outer provider returns the
    // same factory object on every get.
    AndroidInjector.Factory<T> factory = instance -> membersInjector::injectMembers;
    return () -> factory;
  }

  public EventBus eventBus() {
    return eventBusProvider.get();
  }

  public Gson gson() {
    return gsonProvider.get();
  }

  /**
   * Each accessor returns the shared instance; the first call may build it, along with the Gson
   * and ApiClient behind it.
   */
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  public PluginGameApi pluginGameApi() {
    return pluginGameApiProvider.get();
  }

  public AdRewardRepository adRewardRepository() {
    return adRewardRepositoryProvider.get();
  }

  public ViewModelFactory viewModelFactory() {
    return viewModelFactory;
  }

  public DispatchingAndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  /**
   * seedInstance keeps nothing, and build returns a new Impl each time. The Impl reads the outer
   * component's providers, so what it injects is shared with the rest of the app.
   */
  private final class InviteActivitySubcomponentBuilder
      extends InviteActivitySubcomponent.InviteActivitySubcomponentBuilder {
    @Override
    public void seedInstance(InviteActivity arg0) {
    }

    @Override
    public InviteActivitySubcomponent build() {
      return new InviteActivitySubcomponentImpl();
    }
  }

  private final class InviteActivitySubcomponentImpl implements InviteActivitySubcomponent {
    @Override
    public void inject(InviteActivity arg0) {
      // Builds a new members injector on every inject call; only the bus it reads is shared.
      new InviteActivity_MembersInjector(eventBusProvider).injectMembers(arg0);
    }
  }

  private final class InviteCodeFragmentSubcomponentBuilder
      extends InviteCodeFragmentSubcomponent.InviteCodeFragmentSubcomponentBuilder {
    @Override
    public void seedInstance(InviteCodeFragment arg0) {
    }

    @Override
    public InviteCodeFragmentSubcomponent build() {
      return new InviteCodeFragmentSubcomponentImpl();
    }
  }

  private final class InviteCodeFragmentSubcomponentImpl implements InviteCodeFragmentSubcomponent {
    @Override
    public void inject(InviteCodeFragment arg0) {
      new InviteCodeFragment_MembersInjector(eventBusProvider).injectMembers(arg0);
    }
  }

  private final class MyFirebaseMessagingServiceSubcomponentBuilder
      extends MyFirebaseMessagingServiceSubcomponent.MyFirebaseMessagingServiceSubcomponentBuilder {
    @Override
    public void seedInstance(MyFirebaseMessagingService arg0) {
    }

    @Override
    public MyFirebaseMessagingServiceSubcomponent build() {
      return new MyFirebaseMessagingServiceSubcomponentImpl();
    }
  }

  private final class MyFirebaseMessagingServiceSubcomponentImpl implements MyFirebaseMessagingServiceSubcomponent {
    @Override
    public void inject(MyFirebaseMessagingService arg0) {
      // The messaging service gets the shared bus, Gson and user repository through a members
      // injector built for each call.
      new MyFirebaseMessagingServiceMembersInjector(eventBusProvider, gsonProvider, userRepositoryProvider)
          .injectMembers(arg0);
    }
  }
}
