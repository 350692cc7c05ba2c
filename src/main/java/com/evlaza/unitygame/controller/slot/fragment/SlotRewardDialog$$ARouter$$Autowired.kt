/*
 * Copies SlotRewardDialog's two routed parameters out of its arguments bundle into its public
 * fields, reading the jackpot flag under "jackpot_slot" and the amount under "result_value". It
 * runs through inject, which casts the target and so accepts only a SlotRewardDialog. After each
 * read it logs an error if that field is still null.
 */
package com.evlaza.unitygame.controller.slot.fragment

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SlotRewardDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SlotRewardDialog
        // arguments!! throws if the dialog was created without a bundle, and a missing key reads
        // as false rather than null.
        substitute.mJackpotSlot = substitute.arguments!!.getBoolean(
            "jackpot_slot"
        )
        if (null == substitute.mJackpotSlot) {
            Log.e(
                "ARouter::",
                "The field 'mJackpotSlot' is null, in class '" +
                        SlotRewardDialog::class.java.getName() + "!"
            )
        }
        // A missing key reads as 0, so the dialog would then show a zero amount.
        substitute.mResultValue = substitute.arguments!!.getInt("result_value")
        if (null == substitute.mResultValue) {
            Log.e(
                "ARouter::",
                "The field 'mResultValue' is null, in class '" +
                        SlotRewardDialog::class.java.getName() + "!"
            )
        }
    }

}
