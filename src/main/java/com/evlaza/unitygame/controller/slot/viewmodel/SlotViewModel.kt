/*
 * Exposes the slot screen's server calls as Observables that deliver on the Android main thread.
 * They cover remaining-spin counts, normal and jackpot spins, extra spins earned by watching ads,
 * and the slot configuration. Only the configuration has a second source: logged-out users get it
 * parsed from a bundled JSON asset instead of from the API. The view model registers with the
 * injected EventBus when it is constructed, and getBus hands that bus to the base class.
 */
package com.evlaza.unitygame.controller.slot.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evlaza.common.utils.asset.AssetUtils
import com.evlaza.common.base.BaseViewModel
import com.evlaza.model.slot.SlotApi
import com.evlaza.model.slot.types.LuckySlotInfo
import com.evlaza.model.slot.types.SlotLeftResult
import com.evlaza.model.slot.types.SlotResult
import com.evlaza.unitygame.app.App

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class SlotViewModel @Inject constructor(
    private val mBus: EventBus,
    private val mSlotApi: SlotApi,
    private val mGson: Gson
) : BaseViewModel() {

    /**
     * Constructor properties are assigned before init blocks run, so getBus already returns the
     * injected bus here.
     */
    init {
        registerEventBus()
    }

    override fun getBus(): EventBus? {
        return mBus
    }

    fun refreshSlotCount(): Observable<SlotLeftResult> {
        return mSlotApi.refreshSlotLeftCount()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 普通摇摇乐的入口
     */
    fun startNormalLuckySlotSpin(): Observable<SlotResult> {
        return mSlotApi.normalLuckySlotSpin()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 幸运CASH旋转的入口
     */
    fun startJackpotLuckySlotSpin(): Observable<SlotResult> {
        return mSlotApi.jackpotLuckySlotSpin()
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSlotInfo(): Observable<LuckySlotInfo> {
        return if (App.getInstance().isLoggedIn) {
            mSlotApi.luckySlotInfo
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // fromCallable defers the asset read and Gson parsing until subscription, and
            // subscribeOn moves that work to the io scheduler; a read or parse exception arrives
            // as onError.
            Observable.fromCallable<LuckySlotInfo> {
                val json = AssetUtils.readAssetText("lucky_slot.json")
                val typeToken = object : TypeToken<LuckySlotInfo>() {}.type
                mGson.fromJson<LuckySlotInfo>(json, typeToken)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * 摇摇乐看广告获取摇奖次数的入口
     */
    fun watchAdIncreaseSlotCount(count: Int): Observable<SlotLeftResult> {
        return mSlotApi.watchAdIncreaseSlotCount(count)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
