/*
 * Static helpers shared by the base screen and view model classes. They register with EventBus
 * only after a reflective scan finds @Subscribe methods, set click listeners that log handler
 * exceptions instead of throwing them, and find a subclass's view model class from its generic
 * superclass.
 */
package com.evlaza.common.base;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * What the base activities, fragments, dialogs and view models share: bus registration, click
 * listening and the view model class of a subclass.
 */
public final class BaseSupport {

    private BaseSupport() {
    }

    /**
     * EventBus refuses a subscriber without a @Subscribe method, so only those that have one are
     * registered.
     */
    public static void register(EventBus bus, Object subscriber) {
        if (bus != null && hasSubscribeMethod(subscriber.getClass()) && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(EventBus bus, Object subscriber) {
        if (bus != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    private static boolean hasSubscribeMethod(Class<?> type) {
        // Walks up the class chain and stops before Object, so an inherited @Subscribe method
        // counts as well.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T extends View> void listenOnClick(T view, Consumer<T> onClick) {
        view.setOnClickListener(v -> {
            try {
                onClick.accept(view);
            } catch (Exception e) {
                // An Exception from the handler is logged and dropped rather than thrown into the
                // click dispatch.
                Timber.e(e, "click handler failed");
            }
        });
    }

    /**
     * The first type argument that the subclass gives its generic base, the view model class.
     */
    @SuppressWarnings("unchecked")
    public static <VM> Class<VM> viewModelClass(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                // Takes the nearest parameterized superclass. For A extends
                // BaseDialogFragment<MyVm, MyBinding>, it returns MyVm, so the first type argument
                // must be a concrete class.
                return (Class<VM>) ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        // Reached when no class in the chain has a parameterized superclass.
        throw new IllegalStateException(type + " names no view model");
    }
}
