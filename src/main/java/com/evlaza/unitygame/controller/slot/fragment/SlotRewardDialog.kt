/*
 * Shows a slot win as a full-screen dialog that slides in from the bottom. The amount comes from
 * the routed result_value and the header image from jackpot_slot. The animation, currency icon and
 * ad-button text depend on the user's country and organic status. The close button only dismisses
 * the dialog, while the ad button passes a multiplier to the callback registered through
 * setAdAction and then dismisses. That callback lives only until unbindViews clears it, so it must
 * be set before the user can tap.
 */
package com.evlaza.unitygame.controller.slot.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bubble.sort.golden.R
import com.ishumei.smantifraud.SmAntiFraud
import com.evlaza.common.utils.RandomUtils
import com.evlaza.common.utils.callback.ResultCallback
import com.evlaza.common.utils.screen.ScreenUtils
import com.evlaza.common.base.BaseDialogFragment
import com.evlaza.common.base.NoViewModel
import com.evlaza.common.widget.listener.AnimationEndListener
import com.evlaza.unitygame.app.App
import com.evlaza.unitygame.databinding.DialogSlotRewardBinding
import com.evlaza.unitygame.utils.NumberFormatUtils
import com.evlaza.unitygame.widget.ad.AdShowRules
import com.evlaza.unitygame.widget.analytics.AnalyticsTracker

@Route(path = "/slot/reward_dialog")
class SlotRewardDialog : BaseDialogFragment<NoViewModel, DialogSlotRewardBinding>() {
    /**
     * This is required, and bindViews unwraps it with !!, so opening the dialog without it crashes
     * there.
     */
    @Autowired(name = "result_value", required = true)
    @JvmField
    var mResultValue: Int? = null

    @Autowired(name = "jackpot_slot", required = true)
    @JvmField
    var mJackpotSlot: Boolean? = null
    /**
     * This is set by setAdAction and cleared in unbindViews; while it is null, the ad button only
     * dismisses the dialog.
     */
    private var mAdButtonAction: ResultCallback<Int>? = null


    private fun adaptViewByRegion() {
        //广告按钮
        mDataBinding.adButton.setButtonText(if (AdShowRules.isNonOrganicUser()) {
            activity?.getString(R.string.treasure_box_lucky_chest)
        } else {
            activity?.getString(R.string.treasure_box_approximate_amount, App.getInstance().currencySymbol, (1f * RandomUtils.randomInt(5, 10)/10).toString())
        })

        // Only the country code IN gets the IN reward-box animation and cash icon; every other
        // code, including a null one, falls back to the US variants.
        if (TextUtils.equals(App.getInstance().countryCode, "IN")) {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/in_reward_box.json")
            //奖励布局
            mDataBinding.rewardAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.evlaza.model.R.drawable.ic_icon_cash_in_96_96, 0, 0, 0
            )
        } else {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/us_reward_box.json")
            //奖励布局
            mDataBinding.rewardAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.evlaza.model.R.drawable.ic_icon_cash_us_96_96, 0, 0, 0
            )
        }
    }

    override fun isCanceledOnBackPressed() = true

    override fun isCanceledOnTouchOutside() = true

    override fun getDimAmount() = 0.9f

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ScreenUtils.getScreenHeight()

    override fun getWindowAnimations() = com.evlaza.model.R.style.slide_bottom_dialog_anim

    override fun getLayoutRes() = R.layout.dialog_slot_reward

    override fun bindViews(view: View) {
        firebaseStatisticImpression()
        adaptViewByRegion()

        mDataBinding.rewardAmount.text = NumberFormatUtils.formatBalanceFull(mResultValue!!.toLong())

        // After the first full run, the listener removes itself and loops frames 40 to 69 without
        // end, so the intro plays once and only the tail repeats.
        mDataBinding.lottie.addAnimatorListener(object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animator?) {
                mDataBinding.lottie.removeAllAnimatorListeners()
                mDataBinding.lottie.setMinAndMaxFrame(40, 69)
                mDataBinding.lottie.repeatCount = ValueAnimator.INFINITE

                if (!mDataBinding.lottie.isAnimating) {
                    //开始播放动画
                    mDataBinding.lottie.playAnimation()
                }
            }
        })

        //关闭按钮
        listenOnClick(mDataBinding.button) {
            SmAntiFraud.track("onClick",mDataBinding.button.id.toString(),null)
            safeDismiss()
        }

        //看广告关闭按钮
        listenOnClick(mDataBinding.adButton) {
            SmAntiFraud.track("onClick",mDataBinding.adButton.id.toString(),null)
            //如果超过20，统一广告展示50的倍率
            mAdButtonAction?.onResult(
                (if (mResultValue!! > 20) 50 else mResultValue)!!
            )
            safeDismiss()
        }

        // This throws if jackpot_slot was never injected; true selects the big-win header.
        if (!mJackpotSlot!!) {
            //普通slot
            mDataBinding.topImg.setImageResource(com.evlaza.model.R.drawable.ic_slot_reward_win)
        } else {
            //jackpot
            mDataBinding.topImg.setImageResource(com.evlaza.model.R.drawable.ic_slot_reward_big_win)
        }

        //需要根据用户是否自然用户，设置看广告的弹窗文字
        mDataBinding.organicTip.visibility = if (AdShowRules.isNonOrganicUser()) View.VISIBLE else View.GONE
        // The tip is shown only to non-organic users; tapping it opens the explanation panel, and
        // that panel's close button hides it again.
        listenOnClick(mDataBinding.organicTip) {
            mDataBinding.organicDesc.root.visibility = View.VISIBLE
        }
        listenOnClick(mDataBinding.organicDesc.close) {
            mDataBinding.organicDesc.root.visibility = View.GONE
        }

    }

    override fun unbindViews() {
        mAdButtonAction = null
    }

    override fun firebaseStatisticImpression() {
        AnalyticsTracker.trackEvent("custom_dialog_impressions", "slot_reward_dialog")
    }

    /**
     * Call this before the user can tap the ad button; a later call replaces any earlier callback.
     */
    fun setAdAction(adAction: ResultCallback<Int>) {
        this.mAdButtonAction = adAction
    }
}
