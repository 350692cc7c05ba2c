package com.evlaza.unitygame.controller.game_options.viewmodel

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import com.evlaza.common.base.BaseViewModel
import com.evlaza.common.utils.functions.RxErrorHandler
import com.evlaza.common.utils.model.SpHelper
import com.evlaza.model.account.AccountApi
import com.evlaza.model.invite.InviteApi
import com.evlaza.model.user_info.UserRepository
import com.evlaza.unitygame.controller.invite.event.InviteSuccessEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The user's balances (cash in cents), own invite code and whether a code was used. */
class GameOptionsViewModel @Inject constructor(
        private val mBus: EventBus,
        private val mUserRepository: UserRepository,
        inviteApi: InviteApi,
        accountApi: AccountApi) : BaseViewModel() {

    val mInviteCodeObservable = ObservableField<String>()
    val mInputInviteCodeObservable = ObservableBoolean()
    val mCashObservable = ObservableLong()
    val mJoyBalance = ObservableLong()

    init {
        mInviteCodeObservable.set("")
        mInputInviteCodeObservable.set(SpHelper.getBoolean("pref_used_invite_code", false))
        registerEventBus()
        addDisposable(accountApi.balance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ balance ->
                    mCashObservable.set(balance.cash())
                    mJoyBalance.set(balance.joy())
                }, RxErrorHandler.handleError))
        addDisposable(Observable.fromCallable {
            var code = SpHelper.get("pref_invite_code", "")
            if (TextUtils.isEmpty(code)) {
                code = inviteApi.inviteCode().blockingFirst().invite_code()
                SpHelper.put("pref_invite_code", code)
            }
            code
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mInviteCodeObservable::set, RxErrorHandler.handleError))
    }

    override fun getBus(): EventBus = mBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteSuccessEvent(event: InviteSuccessEvent) {
        mInputInviteCodeObservable.set(true)
    }

    fun logout(): Completable = mUserRepository.logout()
}
