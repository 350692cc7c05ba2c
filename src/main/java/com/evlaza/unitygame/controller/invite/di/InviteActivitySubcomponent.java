/*
 * Dagger-Android subcomponent with the @PerActivity scope that injects an InviteActivity. Its
 * nested abstract builder is how a parent component creates it.
 */
package com.evlaza.unitygame.controller.invite.di;

import com.evlaza.common.di.PerActivity;
import com.evlaza.unitygame.controller.invite.InviteActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@PerActivity
@Subcomponent
public interface InviteActivitySubcomponent extends AndroidInjector<InviteActivity> {
  @Subcomponent.Builder
  abstract class InviteActivitySubcomponentBuilder extends AndroidInjector.Builder<InviteActivity> {}
}
