/*
 * Empty Dagger module for the invite feature; it declares no bindings.
 */
package com.evlaza.unitygame.controller.invite.di;

import dagger.Module;

@Module
public abstract class InviteModule {
}
