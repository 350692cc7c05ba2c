/*
 * Dagger subcomponent whose builder produces the AndroidInjector that fills
 * MyFirebaseMessagingService's fields, with the PerActivity scope.
 */
package com.evlaza.unitygame.push.di;

import com.evlaza.common.di.PerActivity;
import com.evlaza.unitygame.push.MyFirebaseMessagingService;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@PerActivity
@Subcomponent
public interface MyFirebaseMessagingServiceSubcomponent extends AndroidInjector<MyFirebaseMessagingService> {

    @Subcomponent.Builder
    abstract class MyFirebaseMessagingServiceSubcomponentBuilder extends AndroidInjector.Builder<MyFirebaseMessagingService> {

    }
}
