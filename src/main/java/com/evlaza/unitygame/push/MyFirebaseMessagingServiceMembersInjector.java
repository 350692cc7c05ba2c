/*
 * Fills the three injected fields of MyFirebaseMessagingService by direct assignment, which
 * compiles because those fields are package-visible and this class is in the same package.
 */
package com.evlaza.unitygame.push;

import com.google.gson.Gson;
import com.evlaza.model.user_info.UserRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class MyFirebaseMessagingServiceMembersInjector implements MembersInjector<MyFirebaseMessagingService> {

    private final Provider<EventBus> eventBusProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public MyFirebaseMessagingServiceMembersInjector(Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.eventBusProvider = eventBusProvider;
        this.gsonProvider = gsonProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public void injectMembers(MyFirebaseMessagingService instance) {
        // Each call takes a value from every provider in the order event bus, Gson, user
        // repository; whether values are shared depends on each provider's scope.
        injectEventBus(instance, eventBusProvider.get());
        injectGson(instance, gsonProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    /**
     * The static setters let other injection code assign a single field without building this
     * injector.
     */
    public static void injectEventBus(MyFirebaseMessagingService instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectGson(MyFirebaseMessagingService instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectUserRepository(MyFirebaseMessagingService instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
