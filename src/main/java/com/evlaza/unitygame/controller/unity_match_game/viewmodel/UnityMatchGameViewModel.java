/*
 * Holds the game screen's state and wraps the game, joy, account, common and user calls it needs.
 * Balances change three ways: doOnLogin reloads the user and both balances, each lucky bag result
 * runs doOnLogin, and a rewarded ad's grant event sets them directly. It registers on the event
 * bus in the constructor, so a login success also runs doOnLogin. Level, reward and version calls
 * are returned for the screen to subscribe; only the record upload and balance reads are
 * subscribed here and tied to the view model's disposables.
 */
package com.evlaza.unitygame.controller.unity_match_game.viewmodel;

import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.functions.RxErrorHandler;
import com.evlaza.common.widget.event.LoginSuccessEvent;
import com.evlaza.model.account.AccountApi;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.ad.types.AdScreenReward;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.joy.JoyApi;
import com.evlaza.model.joy.types.LuckyBagInfo;
import com.evlaza.model.plugin_game.PluginGameApi;
import com.evlaza.model.plugin_game.types.GameLevelReward;
import com.evlaza.model.plugin_game.types.GameProgressRewardData;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.SelfUser;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.widget.ad.AdShowRules;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The game screen's state: the lucky play mode, the user and their cash (cents) and joy, and the
 * server calls of the game. Results arrive on the main thread.
 */
public class UnityMatchGameViewModel extends BaseViewModel {
    public final ObservableBoolean mLuckyPlay = new ObservableBoolean();
    /**
     * Both balances start at 0 and are overwritten whole by each balance read or ad grant, so the
     * last one to arrive wins.
     */
    public final ObservableLong mCashObservable = new ObservableLong();
    public final ObservableLong mJoyBalance = new ObservableLong();
    /**
     * Empty until doOnLogin copies the app's self user into it.
     */
    public final ObservableField<SelfUser> mObservableUser = new ObservableField<>();

    private final EventBus mBus;
    private final UserRepository mUserRepository;
    private final PluginGameApi mGameApi;
    private final CommonApi mCommonApi;
    private final JoyApi mJoyApi;
    private final AccountApi mAccountApi;

    /**
     * The mode starts from the stored refer flag and user origin; checkVersion may change it.
     */
    @Inject
    public UnityMatchGameViewModel(EventBus bus, UserRepository userRepository, PluginGameApi gameApi,
                                   CommonApi commonApi, JoyApi joyApi, AccountApi accountApi) {
        mBus = bus;
        mUserRepository = userRepository;
        mGameApi = gameApi;
        mCommonApi = commonApi;
        mJoyApi = joyApi;
        mAccountApi = accountApi;
        mLuckyPlay.set(AdShowRules.isShowAdByRefer());
        // Registered at construction, so onAdRewardInfo and onLoginSuccessEvent can fire before
        // any screen binds to this view model.
        registerEventBus();
    }

    @Override
    protected EventBus getBus() {
        return mBus;
    }

    public Observable<List<GameLevelReward>> getUnityGameLevelConfig() {
        // The caller subscribes and owns the disposal; results come on the main thread.
        return mGameApi.levelConfig().observeOn(AndroidSchedulers.mainThread());
    }

    public void uploadPluginGameRecord(String gameId) {
        // Fire and forget: the result is ignored, errors are dropped quietly, and the disposable
        // ends with the view model.
        addDisposable(mGameApi.uploadRecord(gameId).subscribe(result -> { }, RxErrorHandler.QUIET));
    }

    /**
     * The newbie reward with the level config it is shown against.
     */
    public Observable<Pair<AdScreenReward, List<GameLevelReward>>> specialNewbReward() {
        // zip pairs the first result of each call and fails if either fails; the switch to the
        // main thread comes after the pairing.
        return Observable.zip(mGameApi.newbieReward(), mGameApi.levelConfig(),
            (Pair::new)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The session becomes the account's user, who may be another user than uid's.
     */
    public Observable<SelfUser> bindFacebook(long uid, String accessToken) {
        return mUserRepository.bindFacebook(accessToken);
    }

    public Observable<SelfUser> loginWithFacebook(String accessToken) {
        // Unlike the game calls, the sign-in and bind calls are not moved to the main thread here;
        // results arrive on whatever thread the repository uses.
        return mUserRepository.loginWithFacebook(accessToken);
    }

    public Observable<SelfUser> bindGoogle(long uid, String accountCode) {
        return mUserRepository.bindGoogle(accountCode);
    }

    public Observable<SelfUser> loginWithGoogle(String accountCode) {
        return mUserRepository.loginWithGoogle(accountCode);
    }

    public Observable<VersionInfo> latestVersion() {
        try {
            // The installed versionCode is what latestVersion receives; flag 0 asks for no extra
            // package details.
            return mCommonApi.latestVersion(App.getInstance().getPackageManager()
                    .getPackageInfo(App.getInstance().getPackageName(), 0).versionCode)
                .observeOn(AndroidSchedulers.mainThread());
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows the signed-in user and reads their balances.
     */
    public void doOnLogin() {
        // The user is read from the app at call time, so calling this after a login or bind shows
        // the new account.
        mObservableUser.set(App.getInstance().getSelf());
        // A failed read keeps the previous balances.
        addDisposable(mAccountApi.balance().observeOn(AndroidSchedulers.mainThread()).subscribe(balance -> {
            mCashObservable.set(balance.cash());
            mJoyBalance.set(balance.joy());
        }, RxErrorHandler.QUIET));
    }

    public Observable<LuckyBagInfo> luckyBagReceiveReward() {
        // doOnNext runs after observeOn, so on the main thread every bag result starts a fresh
        // user and balance read before the caller's own onNext sees it.
        return mJoyApi.luckyBagReceive().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(info -> doOnLogin());
    }

    public Observable<LuckyBagInfo> luckyBagOpen(int bagId) {
        // Same refresh as luckyBagReceiveReward, for the bag with this id.
        return mJoyApi.luckyBagOpen(bagId).observeOn(AndroidSchedulers.mainThread())
            .doOnNext(info -> doOnLogin());
    }

    public Observable<GameProgressRewardData> levelChallengeReward(int level) {
        // Unlike the lucky bag calls, no balance refresh follows a level reward.
        return mGameApi.levelReward(level).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A rewarded video's grant carries the balances after it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdRewardInfo(AdRewardInfo info) {
        // Both balances come straight from the grant, with no server read.
        mCashObservable.set(info.cash_balance());
        mJoyBalance.set(info.joy_balance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        doOnLogin();
    }
}
