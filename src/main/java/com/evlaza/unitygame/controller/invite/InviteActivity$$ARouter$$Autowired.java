/*
 * ARouter injector for InviteActivity that copies the "input_invite_code" and "can_skip" intent
 * extras into the matching fields. Each read passes the field's current value as the default, so a
 * missing extra leaves that field unchanged, which is false unless it was set earlier.
 */
package com.evlaza.unitygame.controller.invite;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InviteActivity substitute = (InviteActivity)target;
    substitute.input_invite_code = substitute.getIntent().getBooleanExtra("input_invite_code", substitute.input_invite_code);
    substitute.can_skip = substitute.getIntent().getBooleanExtra("can_skip", substitute.can_skip);
  }
}
