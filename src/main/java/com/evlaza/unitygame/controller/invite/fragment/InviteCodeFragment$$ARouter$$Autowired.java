/*
 * ARouter injector that sets InviteCodeFragment.can_skip from the fragment's arguments bundle. It
 * passes no fallback, so a missing "can_skip" key reads as false and the skip button stays hidden.
 */
package com.evlaza.unitygame.controller.invite.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteCodeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InviteCodeFragment substitute = (InviteCodeFragment)target;
    substitute.can_skip = substitute.getArguments().getBoolean("can_skip");
  }
}
