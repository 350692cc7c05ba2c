/*
 * Copies the dialog's arguments Bundle into its routed fields: reward info and progress data as
 * Parcelables, the source as a String, and two boolean flags. When a required value is missing,
 * the code only logs an error and leaves the field null, and injection carries on.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.evlaza.model.ad.types.RewardInfo;
import com.evlaza.model.plugin_game.types.GameProgressRewardData;

import com.alibaba.android.arouter.launcher.ARouter;

public class UnityRewardDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnityRewardDialog substitute = (UnityRewardDialog)target;
    // getArguments() must already be set on the dialog, or every read below fails on null.
    substitute.mRewardInfo = substitute.getArguments().getParcelable("reward_info");
    if (null == substitute.mRewardInfo) {
      Log.e("ARouter::", "The field 'mRewardInfo' is null, in class '" + UnityRewardDialog.class.getName() + "!");
    }
    // Progress data is not marked required, so a missing value is neither logged nor treated as an
    // error.
    substitute.mProgressRewardData = substitute.getArguments().getParcelable("game_progress_data");
    substitute.mSource = substitute.getArguments().getString("source");
    if (null == substitute.mSource) {
      Log.e("ARouter::", "The field 'mSource' is null, in class '" + UnityRewardDialog.class.getName() + "!");
    }
    // Bundle.getBoolean returns false for an absent key, so either flag defaults to false when the
    // caller omits it.
    substitute.mIsNewbie = substitute.getArguments().getBoolean("is_newbie");
    substitute.mIsMiss = substitute.getArguments().getBoolean("is_miss");
  }
}
