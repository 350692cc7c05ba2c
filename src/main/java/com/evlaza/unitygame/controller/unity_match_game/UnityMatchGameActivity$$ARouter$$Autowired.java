/*
 * Copies the "push_content" Parcelable extra from a UnityMatchGameActivity's launch intent into
 * its mPushContent field when ARouter runs inject.
 */
package com.evlaza.unitygame.controller.unity_match_game;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnityMatchGameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    UnityMatchGameActivity substitute = (UnityMatchGameActivity)target;
    substitute.mPushContent = substitute.getIntent().getParcelableExtra("push_content");
  }
}
