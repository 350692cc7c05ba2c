/*
 * Dagger-Android subcomponent that injects InviteCodeFragment. It carries the @PerActivity scope
 * even though its target is a fragment, and its nested abstract builder is how a parent component
 * creates it.
 */
package com.evlaza.unitygame.controller.invite.di;

import com.evlaza.common.di.PerActivity;
import com.evlaza.unitygame.controller.invite.fragment.InviteCodeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
@PerActivity
public interface InviteCodeFragmentSubcomponent extends AndroidInjector<InviteCodeFragment> {

  @Subcomponent.Builder abstract class InviteCodeFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<InviteCodeFragment> {}
}
