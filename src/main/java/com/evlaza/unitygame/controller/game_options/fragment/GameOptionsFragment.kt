/*
 * Renders the game options overlay: the avatar, region-specific cash and withdraw icons, and a
 * login or logout button chosen by guest status. Each option is then wired to analytics,
 * navigation and closing the host activity. Login and logout outcomes go back to the host as an
 * activity result Intent whose "type" extra holds LOGOUT or LOGIN_BIND. Logout first needs a
 * confirmation dialog, then runs the view model's logout call behind a progress indicator. The
 * backdrop dims shortly after lazy init and is lightened again on a back press or a tap on it.
 */
package com.evlaza.unitygame.controller.game_options.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.view.RxView
import com.evlaza.common.utils.ImageUtils
import com.evlaza.common.utils.functions.ExitCallback
import com.evlaza.common.utils.functions.RxErrorHandler
import com.evlaza.common.widget.customview.OptionItemLayout
import com.evlaza.common.widget.customview.ShapeTextView
import com.evlaza.model.R
import com.evlaza.unitygame.app.App
import com.evlaza.unitygame.base.BaseViewModelFragment
import com.evlaza.unitygame.controller.game_options.viewmodel.GameOptionsViewModel
import com.evlaza.unitygame.controller.unity_match_game.fragment.UnityExitDialog
import com.evlaza.unitygame.databinding.FragmentGameOptionsBinding
import com.evlaza.unitygame.utils.ClipboardUtils
import com.evlaza.unitygame.utils.DeepLinkRouter
import com.evlaza.unitygame.utils.UrlUtils
import com.evlaza.unitygame.utils.event.FyberOfferWallEvent
import com.evlaza.unitygame.widget.analytics.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@Route(path = "/game_options/fragment")
class GameOptionsFragment : BaseViewModelFragment<GameOptionsViewModel, FragmentGameOptionsBinding>() {

    /**
     * Injected event bus, returned by getBus and used by the offer wall option; injection must run
     * first, since reading a lateinit property before it is set throws.
     */
    @Inject
    lateinit var mBus: EventBus

    override fun getLayoutRes() = com.bubble.sort.golden.R.layout.fragment_game_options

    override fun bindViewModel() {
        super.bindViewModel()
        mDataBinding.viewmodel = mViewModel
    }

    override fun getBus() = mBus

    /**
     * Runs setup in order: avatar from the current user's avatar_url, region icons, the login
     * button's text and colour for guests or signed-in users, then all click listeners.
     */
    override fun bindViews(view: View?) {
        mDataBinding.avatar.setImageURI(ImageUtils.toImageUri(App.getInstance().selfInfo().avatar_url))
        adaptViewByRegion()
        if (App.getInstance().isGuest()) {
            mDataBinding.loginButton.setText(com.bubble.sort.golden.R.string.login)
            mDataBinding.loginButton.setColor(Color.parseColor("#354D90"))
        } else {
            mDataBinding.loginButton.setText(com.bubble.sort.golden.R.string.text_logout)
            mDataBinding.loginButton.setColor(ContextCompat.getColor(mActivity, R.color.red_light))
        }
        setViewListener()
    }

    private fun adaptViewByRegion() {
        // Only the exact country code "IN" gets the first icon set; any other value, including
        // null, falls to the else branch.
        if (TextUtils.equals(App.getInstance().getCountry(), "IN")) {
            mDataBinding.cashBalance.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_cash_in_60_60, 0, 0, 0)
            mDataBinding.withdraw.setEndDrawableTop(R.drawable.ic_label_paytm)
        } else {
            mDataBinding.cashBalance.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_cash_us_60_60, 0, 0, 0)
            mDataBinding.withdraw.setEndDrawableTop(R.drawable.ic_label_paypal)
        }
    }

    /**
     * On success the host gets RESULT_OK with type LOGOUT and finishes; on failure the error goes
     * to RxErrorHandler, progress hides and the screen stays open.
     */
    private fun deleteToken() {
        showProgress()
        addDisposable(mViewModel.logout()
                .subscribe(Action {
                    hideProgress()
                    val data = Intent()
                    data.putExtra("type", LOGOUT)
                    mActivity.setResult(Activity.RESULT_OK, data)
                    mActivity.finish()
                }, Consumer { throwable ->
                    RxErrorHandler.onError.accept(throwable)
                    hideProgress()
                }))
    }

    private fun setViewListener() {
        // Five taps on the avatar within two seconds open the god view
        addDisposable(RxView.clicks(mDataBinding.avatar).buffer(2, TimeUnit.SECONDS, 5)
                .filter(ListSizeFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GodViewNavigator, RxErrorHandler.onSubscribeError))
        // Each option below logs its analytics event, opens its destination, then finishes the
        // host activity, so the overlay closes after any choice.
        listenOnClick(mDataBinding.withdraw, Consumer<OptionItemLayout> { optionItemLayout ->
            AnalyticsTracker.logEvent("custom_option_withdraw")
            DeepLinkRouter.navigate("bubblesort://bonus_cash")
            mActivity.finish()
        })
        listenOnClick(mDataBinding.joySpin, Consumer<OptionItemLayout> { optionItemLayout ->
            AnalyticsTracker.logEvent("custom_option_joy_spin")
            ARouter.getInstance().build("/web_view/activity")
                    .withString("url", UrlUtils.buildUrl("/gp/wheel")).navigation()
            mActivity.finish()
        })
        listenOnClick(mDataBinding.customer, Consumer<OptionItemLayout> { optionItemLayout ->
            AnalyticsTracker.logEvent("custom_option_customer")
            DeepLinkRouter.navigate("bubblesort://customer_service")
            mActivity.finish()
        })
        listenOnClick(mDataBinding.scratchCard, Consumer<OptionItemLayout> { optionItemLayout ->
            AnalyticsTracker.logEvent("custom_option_scratchcard")
            DeepLinkRouter.navigate("bubblesort://scratch_card")
            mActivity.finish()
        })
        listenOnClick(mDataBinding.offerWall, Consumer<OptionItemLayout> { optionItemLayout ->
            AnalyticsTracker.logEvent("custom_option_offer_wall")
            // The offer wall is reached by posting an event on the bus rather than by routing.
            mBus.post(FyberOfferWallEvent())
            mActivity.finish()
        })
        listenOnClick(mDataBinding.inviteCode, Consumer<OptionItemLayout> { optionItemLayout ->
            AnalyticsTracker.logEvent("custom_option_invite_code")
            ARouter.getInstance().build("/invite/activity")
                    .withBoolean("input_invite_code", true)
                    .withBoolean("can_skip", false).navigation()
            mActivity.finish()
        })
        // A tap on the backdrop lightens it before finishing, the same as onBackPressedSupport.
        listenOnClick(mDataBinding.parent, Consumer<FrameLayout> {
            mDataBinding.parent.setBackgroundColor(resources.getColor(R.color.black_transparent_1))
            mActivity.finish()
        })
        listenOnClick(mDataBinding.loginButton, Consumer<ShapeTextView> { shapeTextView ->
            if (App.getInstance().isGuest()) {
                val data = Intent()
                data.putExtra("type", LOGIN_BIND)
                mActivity.setResult(Activity.RESULT_OK, data)
                mActivity.finish()
            } else {
                // The navigation result is cast to UnityExitDialog, so this route must resolve to
                // that type or the cast throws.
                val exitDialog = ARouter.getInstance().build("/unity_match_game/exit_dialog")
                        .withString("content", mActivity.getString(com.bubble.sort.golden.R.string.text_logout_confirm))
                        .navigation() as UnityExitDialog
                exitDialog.setExitAction(object : ExitCallback {
                    override fun call() {
                        deleteToken()
                    }
                })
                showDialog(exitDialog)
            }
        })
        listenOnClick(mDataBinding.copyCode, Consumer<ShapeTextView> { shapeTextView ->
            AnalyticsTracker.logEvent("custom_option_copy_invite_code")
            // Keeps the text after the first space, e.g. "Code AB12" gives "AB12"; with no space
            // substringAfter returns the whole text, and an empty result is not copied.
            val code = mDataBinding.copyCode.text.toString().substringAfter(" ")
            if (!TextUtils.isEmpty(code)) {
                ClipboardUtils.copyToClipboard(mActivity, code)
            }
        })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Dims the backdrop to black_transparent_70 150 ms after lazy init rather than at once.
        mDataBinding.parent.postDelayed(object : Runnable {
            override fun run() {
                mDataBinding.parent.setBackgroundColor(resources.getColor(R.color.black_transparent_70))
            }
        }, 150)
    }

    /**
     * Returns true so the back press is consumed here once the backdrop is lightened and the
     * activity is finished.
     */
    override fun onBackPressedSupport(): Boolean {
        mDataBinding.parent.setBackgroundColor(resources.getColor(R.color.black_transparent_1))
        mActivity.finish()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Values of the "type" extra in the result Intent: 1 reports a logout, 2 asks the host to
     * start login.
     */
    companion object {
        const val LOGOUT = 1
        const val LOGIN_BIND = 2
    }

    /**
     * Passes only buffers holding exactly five clicks.
     */
    private object ListSizeFilter : Predicate<List<Any>> {
        override fun test(objects: List<Any>): Boolean {
            return objects.size == 5
        }
    }

    /**
     * Opens the god view route through ARouter's greenChannel, which bypasses route interceptors;
     * the buffered clicks themselves are ignored.
     */
    private object GodViewNavigator : Consumer<List<Any>> {
        override fun accept(lists: List<Any>) {
            ARouter.getInstance()
                    .build("/god_view/activity")
                    .greenChannel().navigation()
        }
    }
}
