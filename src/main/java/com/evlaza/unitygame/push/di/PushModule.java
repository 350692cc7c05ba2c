/*
 * Dagger module for the push package; it declares no bindings.
 */
package com.evlaza.unitygame.push.di;

import dagger.Module;

@Module
public abstract class PushModule {

}
