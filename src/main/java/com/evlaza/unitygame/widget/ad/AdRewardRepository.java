/*
 * Asks AdRewardApi for a "joy" reward of the given amount and moves the answer onto the main
 * thread. Each AdRewardInfo is posted on the bus before it is passed to the subscriber.
 */
package com.evlaza.unitygame.widget.ad;

import com.evlaza.model.ad.AdRewardApi;
import com.evlaza.model.ad.types.AdRewardInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Grants the joy of finished rewarded videos through the server. The answer arrives on the main
 * thread and is also posted on the bus, so screens showing the balances can update.
 */
public class AdRewardRepository {

    private final AdRewardApi mApi;
    private final EventBus mBus;

    public AdRewardRepository(AdRewardApi api, EventBus bus) {
        mApi = api;
        mBus = bus;
    }

    public Observable<AdRewardInfo> grantJoy(int amount) {
        return mApi.rewardVideo("joy", amount)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(mBus::post);
    }
}
