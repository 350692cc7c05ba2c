/*
 * Holds what the game options screen binds to: both balances, the user's own invite code and
 * whether an invite code was entered. On creation it reads the stored flag, starts one balance
 * request and calls getInviteCode of the invite base class. Later, only the invite success event
 * changes the flag, with no reload. Logout is passed through to the user repository unsubscribed,
 * so the caller decides when it runs and handles its result.
 */
package com.evlaza.unitygame.controller.game_options.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import com.evlaza.common.utils.functions.RxErrorHandler
import com.evlaza.common.utils.model.SpHelper
import com.evlaza.model.account.AccountApi
import com.evlaza.model.invite.InviteApi
import com.evlaza.model.user_info.UserRepository
import com.evlaza.unitygame.controller.invite.event.InviteSuccessEvent
import com.evlaza.unitygame.controller.invite.viewmodel.InviteViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The user's balances (cash in cents), own invite code and whether a code was used. */
class GameOptionsViewModel @Inject constructor(
        bus: EventBus,
        private val mUserRepository: UserRepository,
        inviteApi: InviteApi,
        accountApi: AccountApi) : InviteViewModel(bus, inviteApi) {

    val mInputInviteCodeObservable = ObservableBoolean()
    val mCashObservable = ObservableLong()
    val mJoyBalance = ObservableLong()

    init {
        mInviteCodeObservable.set("")
        // Read once here and false when nothing is stored; afterwards only onInviteSuccessEvent
        // sets it, and only to true.
        mInputInviteCodeObservable.set(SpHelper.getBoolean("pref_used_invite_code", false))
        // The request is tied to the view model's disposables, so it ends with the view model; on
        // error both balances keep their default of 0.
        addDisposable(accountApi.balance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ balance ->
                    mCashObservable.set(balance.cash())
                    mJoyBalance.set(balance.joy())
                }, RxErrorHandler.handleError))
        getInviteCode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteSuccessEvent(event: InviteSuccessEvent) {
        mInputInviteCodeObservable.set(true)
    }

    fun logout(): Completable = mUserRepository.logout()
}
