/*
 * Activity on the "/invite/activity" route that hosts the invite-code screen. When
 * input_invite_code is true on a fresh start, it builds the "/invite_code/fragment" route through
 * ARouter, forwards can_skip as an argument, and loads that fragment into the content view. When
 * input_invite_code is false, this method adds no fragment.
 */
package com.evlaza.unitygame.controller.invite;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.unitygame.base.BaseActivity;
import com.evlaza.unitygame.controller.invite.fragment.InviteCodeFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/invite/activity")
public class InviteActivity extends BaseActivity {


  @Inject
  EventBus mBus;

  @Autowired
  boolean input_invite_code;

  @Autowired
  boolean can_skip;

  @Override
  protected EventBus getBus() {
    return mBus;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped when saved state is present, so a recreated activity does not load a second fragment
    // on top of the one it restores.
    if (savedInstanceState == null) {
      if (input_invite_code) {
        InviteCodeFragment fragment = (InviteCodeFragment) ARouter.getInstance().build("/invite_code/fragment")
            .withBoolean("can_skip",  can_skip).navigation();
        loadRootFragment(android.R.id.content, fragment);
      }
    }

  }

}
