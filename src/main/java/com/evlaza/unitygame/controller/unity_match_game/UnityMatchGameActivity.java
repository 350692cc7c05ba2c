/*
 * Hosts a UnityPlayer view as the full-screen game and wraps it with login, rewards, ads, in-app
 * updates and deep links. Pause, resume, memory, focus, configuration and input events are
 * forwarded to the player. The public game* methods answer level and page events by showing reward
 * dialogs or navigating through ARouter and DeepLinkRouter. Data goes back to the game as
 * UnitySendMessage calls on the EvlaZaSystem object, such as JSON user info whenever balances, the
 * user or mLuckyPlay change. The view model's mLuckyPlay flag gates the bonus block, the lucky bag
 * button and the level reward dialogs, and checkVersion can switch it on after start and then run
 * luckyPlayInit once; SpHelper keys hold lucky bag progress, a pending bag id and the newbie
 * reward flag across launches.
 */
package com.evlaza.unitygame.controller.unity_match_game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.Observable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bubble.sort.golden.R;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.ishumei.smantifraud.SmAntiFraud;
import com.evlaza.common.utils.RandomUtils;
import com.evlaza.common.utils.functions.ExitCallback;
import com.evlaza.common.utils.callback.ResultCallback;
import com.evlaza.common.utils.functions.RxErrorHandler;
import com.evlaza.common.utils.screen.ScreenUtils;
import com.evlaza.common.core.ui.ToastUtils;
import com.evlaza.common.utils.model.SpConfig;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.common.utils.net.ApiErrorUtils;
import com.evlaza.common.widget.customview.LuckyBagFloatView;
import com.evlaza.common.widget.dialog.DialogQueue;
import com.evlaza.common.widget.event.LoginSuccessEvent;
import com.evlaza.common.widget.event.LogoutEvent;
import com.evlaza.max.MaxAdUnitConfig;
import com.evlaza.max.MaxMediation;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.ad.types.AdScreenReward;
import com.evlaza.model.ad.types.RewardInfo;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.joy.types.LuckyBagInfo;
import com.evlaza.model.plugin_game.types.GameProgressRewardData;
import com.evlaza.mopub.MoPubConfig;
import com.evlaza.mopub.MoPubSdkManager;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.app.network.UserAgentInterceptor;
import com.evlaza.unitygame.base.BaseLoginActivity;
import com.evlaza.unitygame.base.ReceiveRewardDialog;
import com.evlaza.unitygame.controller.game_options.fragment.GameOptionsFragment;
import com.evlaza.unitygame.controller.unity_match_game.fragment.BigBonusDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.GameGiftBagDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LoginDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LoginFragment;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LuckyBagDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LuckyBagRuleDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.RateUsDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.UnityRewardDialog;
import com.evlaza.unitygame.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.unitygame.databinding.ActivityUnityMatchGameBinding;
import com.evlaza.unitygame.push.types.CustomPushContent;
import com.evlaza.unitygame.utils.DateUtils;
import com.evlaza.unitygame.utils.DeepLinkRouter;
import com.evlaza.unitygame.utils.LuckyBagUtils;
import com.evlaza.unitygame.utils.NumberFormatUtils;
import com.evlaza.unitygame.utils.UpdateCheckUtils;
import com.evlaza.unitygame.utils.event.BranchLinkEvent;
import com.evlaza.unitygame.utils.event.FyberOfferWallEvent;
import com.evlaza.unitygame.utils.event.InterstitialEvent;
import com.evlaza.unitygame.widget.ad.AdLifecycleObserver;
import com.evlaza.unitygame.widget.ad.AdRewardRepository;
import com.evlaza.unitygame.widget.ad.AdShowRules;
import com.evlaza.unitygame.widget.ad.BannerAdManager;
import com.evlaza.unitygame.widget.analytics.AnalyticsTracker;
import com.evlaza.unitygame.widget.analytics.AnalyticsWebInterface;
import com.evlaza.unitygame.widget.types.CommonUnityParams;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import d.f.j.c_2;
import d.f.j.d_2;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Routed at "/unity_match_game/activity"; onCreate finishes any instance that is not its task's
 * root before creating a UnityPlayer.
 */
@Route(path = "/unity_match_game/activity")
public class UnityMatchGameActivity extends BaseLoginActivity<UnityMatchGameViewModel, ActivityUnityMatchGameBinding>
        implements IUnityPlayerLifecycleEvents {
    /**
     * Filled from the launch intent's "push_content" extra when the ARouter injector runs; on a
     * fresh, logged-in start luckyPlayInit navigates to its redirect_url.
     */
    @Autowired(name = "push_content")
    CustomPushContent mPushContent;

    /**
     * Handed to the base class through getBus; onBranchLinkEvent also uses it to drop its sticky
     * event.
     */
    @Inject
    EventBus mBus;
    @Inject
    AdRewardRepository mAdRewardRepository;

    @Inject
    Gson mGson;

    /**
     * Set in onCreate and again in onResume, but cleared only in onDestroy when a player was
     * created, so isActive stays true while the activity is paused or stopped.
     */
    private static boolean active;
    /**
     * Request codes matched in onActivityResult: one for the game options screen opened from
     * gameOpenAppPage, the other for Play in-app update flows.
     */
    private static final int GAME_OPTION_REQUEST = 0x9c;
    public static final int UPDATE_REQUEST_CODE = 0x140;

    /**
     * Created in initAd; released and cleared in onDestroy.
     */
    private BannerAdManager mBannerAdManager;

    // Unity
    protected UnityPlayer mUnityPlayer;
    /**
     * True once luckyPlayInit has run for this instance; checkVersion reads it so a late switch of
     * mLuckyPlay to true does not set up the lucky-play UI twice.
     */
    private boolean mLuckyPlayInit;

    /**
     * Created in initAd and registered as a lifecycle observer; interstitial and rewarded-video
     * requests do nothing while it is null.
     */
    private AdLifecycleObserver mAdLifecycleObserver;

    private AnalyticsWebInterface mAnalyticsWebInterface;

    // Fyber
    private Intent offerwallIntent;
    /**
     * g stores the intent it receives so startOfferWall can launch it directly; a clears it, which
     * makes initFyber and startOfferWall run the d.f.j.b chain again.
     */
    private c_2 requestCallback = new c_2() {
        @Override
        public void g(Intent intent) {
            offerwallIntent = intent;
            Timber.d("Offers are available");
        }

        @Override
        public void a(d_2 requestError) {
            offerwallIntent = null;
            Timber.d("Offers Something went wrong with the request: " + requestError.getDescription());
        }
    };


    // Check Update
    private InstallStateUpdatedListener mInstallStateUpdatedListener;
    private AppUpdateManager mAppUpdateManager;
    /**
     * Set when checkUpdate starts a flexible or immediate flow; until then recheckUpdate on each
     * resume does nothing.
     */
    private boolean mNeedUpdate;

    /**
     * Exists only after addFloatWindow, which runs only on a fresh lucky-play start, so code
     * outside that method checks it for null.
     */
    private LuckyBagFloatView mLuckyBagLayout;

    /**
     * Link held back by onBranchLinkEvent until a non-guest login; onLoginSuccessEvent navigates
     * to it and clears it.
     */
    private String mDelayDeepLink;

    /**
     * Hook for the "unity" intent extra; this class returns it unchanged, and onCreate writes the
     * result back to the intent before constructing the UnityPlayer.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * Pushes fresh user info to the game on any change of cash, joy balance, mLuckyPlay or the
     * user object; attached in gameInitCompleted and removed in onDestroy.
     */
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            nativeSetUserInfo();
        }
    };

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        mDataBinding.setViewmodel(mViewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unity_match_game;
    }

    @Override
    protected void bindView() {

    }

    @Override
    protected EventBus getBus() {
        return mBus;
    }

    public static boolean isActive() {
        return active;
    }

    private void adaptViewByRegion() {
        Timber.d("[unity activity]user region: %s", App.getInstance().getUserRegion());

        // Header bonus is 110 by default and 550 only when the user region is exactly "IN",
        // formatted with the app currency symbol through R.string.cash_formatter.
        int bonus = 110;
        if (TextUtils.equals(App.getInstance().getUserRegion(), "IN")) {
            bonus = 550;
        }

        mDataBinding.bonusNum.setText(getString(R.string.cash_formatter, App.getInstance().getCurrencySymbol(), bonus));
    }

    /**
     * Adds the lucky bag button over the game; its progress cap comes from LuckyBagUtils, and
     * onStart and onStop later resume and pause it.
     */
    private void addFloatWindow() {
        mLuckyBagLayout = new LuckyBagFloatView(this);

        mLuckyBagLayout.setUserRegion(App.getInstance().getUserRegion());
        mLuckyBagLayout.setMaxProgress(LuckyBagUtils.getMaxProgress());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        layoutParams.addRule(RelativeLayout.BELOW, R.id.bonus_block);
        // Places the button near the right edge: for example, if dp2px(68) gives 204 on a
        // 1080-pixel-wide screen, the left margin is 876, and it sits 40dp below bonus_block.
        layoutParams.leftMargin = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(68);
        layoutParams.topMargin = ScreenUtils.dp2px(40);

        mDataBinding.parent.addView(mLuckyBagLayout, layoutParams);
        mLuckyBagLayout.setOnClickListener(v -> {

            SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);

            // Taps by a logged-out user do nothing. Stored progress at or above the maximum opens
            // the bag; a lower value, or a missing key read as 0, only logs "not_reward" and shows
            // the rule dialog with the maximum.
            if (App.getInstance().isLogin()) {
                if (null != mLuckyBagLayout) {
                    if (SpHelper.getInt("lucky_bag_progress", 0) >= mLuckyBagLayout.getMaxProgress()) {
                        openLuckyBag();
                    } else {
                        AnalyticsTracker.logEventWithValue("custom_lucky_bag",  "not_reward");
                        showDialog((LuckyBagRuleDialog)
                                ARouter.getInstance().build("/main/lucky_bag_rule_dialog")
                                        .withInt("max_progress", mLuckyBagLayout.getMaxProgress())
                                        .navigation());
                    }
                }
            }
        });

        mLuckyBagLayout.resume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go to the player directly; other key events take the normal
        // dispatch path, which can reach onKeyDown and onKeyUp below and be forwarded from there.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * In lucky play, keeps the highest finished level in "match_3_finished_max_level", then looks
     * up the level config with level itself as the index: with 10 entries, level 3 reads the
     * fourth entry and level 10 shows nothing. A chest entry opens the gift bag dialog for that
     * level; any other entry requests the reward through uploadGameLevel.
     */
    public void gameCompleteLevel(int level) {
        Timber.d("gameCompleteLevel %s", level);

        if (mViewModel.mLuckyPlay.get()) {
            int maxFinishLevel = SpHelper.getInt("match_3_finished_max_level", 0);
            if (level > maxFinishLevel) {
                SpHelper.putInt("match_3_finished_max_level", level);
            }

            addDisposable(mViewModel.getUnityGameLevelConfig().subscribe(gameLevelsBeans -> {
                if (gameLevelsBeans.size() > level) {
                    if (gameLevelsBeans.get(level).isChest()) {
                        showDialog((GameGiftBagDialog) ARouter.getInstance().build("/plugin_float/game_gift_bag_fragment")
                                .withString("type", "unity_gift_bag")
                                .withInt("game_level", level).navigation());
                    } else {
                        uploadGameLevel(level);
                    }
                }
            }, RxErrorHandler.QUIET));
        }
    }

    public void gameEnterLevel(int level) {
        Timber.d("gameEnterLevel %s", level);

        if (mViewModel.mLuckyPlay.get()) {
            // INVISIBLE rather than GONE keeps bonus_block's space, so the lucky bag button laid
            // out below it does not move while a level runs; within this class only
            // gameInitCompleted shows the block.
            mDataBinding.bonusBlock.setVisibility(View.INVISIBLE);
            mViewModel.uploadPluginGameRecord("unity.evlaza.level_challenge.bubbleSort");
        }
    }

    public void gameExitLevel(int level) {
        Timber.d("gameExitLevel %s", level);

        if (mViewModel.mLuckyPlay.get()) {
            showFailedDialog(level);
        }
    }

    /**
     * Sends a first user info snapshot before registering the change callback, so the game has
     * data even if nothing changes later; in lucky play it also shows the bonus block and may open
     * the daily slot.
     */
    public void gameInitCompleted() {
        Timber.d("gameInitCompleted");
        nativeSetUserInfo();

        addOnPropertyChangedCallbacks();

        if (mViewModel.mLuckyPlay.get()) {
            mDataBinding.bonusBlock.setVisibility(View.VISIBLE);
            showDailySlot();
        }
    }

    public void gameLogEvent(String eventName, String eventValue) {
        Timber.d("gameLogEvent %s", eventName);

        // The analytics bridge is created on the first logged event and reused for later ones.
        if (null == mAnalyticsWebInterface) {
            mAnalyticsWebInterface = new AnalyticsWebInterface();
        }

        mAnalyticsWebInterface.logEvent(eventName, eventValue);
    }

    public void gameOpenAppPage(String scheme) {
        Timber.d("gameOpenAppPage, scheme is %s", scheme);

        // Two schemes are handled here: the menu opens game options for a result under
        // GAME_OPTION_REQUEST, with greenChannel skipping ARouter interceptors, and the rate
        // scheme shows the rate dialog. Every other scheme is logged by logOpenAppPageEvent and
        // then passed to DeepLinkRouter.
        if (TextUtils.equals("bubblesort://slide_menu", scheme)) {
            ARouter.getInstance().build("/game_options/activity").greenChannel().navigation(this, GAME_OPTION_REQUEST);
        } else if (TextUtils.equals("bubblesort://rate_app", scheme)) {
            showRateDialog();
        } else {
            logOpenAppPageEvent(scheme);
            DeepLinkRouter.navigate(scheme);
        }
    }

    /**
     * Only the joy redeem, bonus cash and lucky slot schemes produce an analytics event; any other
     * scheme passes without one.
     */
    private void logOpenAppPageEvent(String scheme) {
        if (TextUtils.equals("bubblesort://joy_redeem", scheme)) {
            AnalyticsTracker.logEvent("custom_unity_game_joy");
        } else if (TextUtils.equals("bubblesort://bonus_cash", scheme)) {
            AnalyticsTracker.logEvent("custom_unity_game_cash");
        } else if (TextUtils.equals("bubblesort://lucky_slot", scheme)) {
            AnalyticsTracker.logEvent("custom_unity_game_slot");
        }

    }

    /**
     * Only logs the request; this entry point shows no interstitial.
     */
    public void gameShowInterstitialAd() {
        Timber.d("gameShowInterstitialAd");
    }

    public void gameShowRewardVideoAd() {
        Timber.d("gameShowRewardVideoAd");
        AnalyticsTracker.logEvent("custom_unity_game_need_video");

        showRewardVideoAd("extra_game_chances", "unity_game_reward",
                adRewardInfo -> {

                    Timber.d("unity showRewardVideoAd callback %s", adRewardInfo.isError());
                    // The reply to the game is "1" when the ad result has no error and "0"
                    // otherwise.
                    UnityPlayer.UnitySendMessage("EvlaZaSystem", "NativeShowRewardVideoAd", String.valueOf(!adRewardInfo.isError() ? 1 : 0));
                });
    }

    /**
     * pair.first supplies the reward type and amount, with "cash" mapped to a cash reward and any
     * other type to joy; pair.second becomes the level list of the progress data at index 0.
     */
    public void getNewbieReward() {
        addDisposable(mViewModel.specialNewbReward()
                .subscribe(pair -> {
                    showDialog((UnityRewardDialog)
                            ARouter.getInstance().build("/plugin_float/unity_reward_fragment")
                                    .withParcelable("reward_info",
                                            TextUtils.equals("cash", pair.first.rewardType()) ?
                                                    RewardInfo.rewardCash(pair.first.rewardAmount()) : RewardInfo.rewardJoy(pair.first.rewardAmount()))
                                    .withParcelable("game_progress_data",
                                            GameProgressRewardData.create(null, pair.second, 0))
                                    .withString("source", "unity_game_newbie")
                                    .withBoolean("is_newbie", true)
                                    .withBoolean("is_miss", false)
                                    .navigation());
                }, e -> {
                    // Error code 23509 also marks the newbie reward as obtained, so
                    // onLoginSuccessEvent will not offer the gift bag for it; the error is then
                    // reported as usual.
                    if (ApiErrorUtils.getErrorCode(e) == 23509) {
                        SpHelper.putBoolean("unity_game_newb_reward_obtain", true);
                    }

                    RxErrorHandler.DEFAULT.accept(e);
                }));
    }

    @Override
    public void loginWithFacebook(String accessToken, boolean bind, ExitCallback callback) {
        showProgress();
        if (bind) {
            // When binding, the uid from before the call is kept; if the server answers with a
            // different uid, the local game data is cleared before the success callback runs.
            long currentId = App.getInstance().getUid();
            addDisposable(
                    mViewModel.bindFacebook(currentId, accessToken)
                            .subscribe(s -> {
                                if (currentId != s.getUid()) {
                                    resetGameData();
                                }
                                handleLoginSuccess(callback);
                            }, handleLoginError()));
        } else {
            // Plain login only hides progress and runs the callback; on failure handleLoginError
            // hides progress without calling it.
            addDisposable(
                    mViewModel.loginWithFacebook(accessToken)
                            .subscribe(s -> handleLoginSuccess(callback), handleLoginError()));
        }
    }

    /**
     * Same flow as loginWithFacebook: a bind that returns a different uid clears local game data
     * first.
     */
    @Override
    public void loginWithGoogle(String accountCode, boolean bind, ExitCallback callback) {
        showProgress();
        if (bind) {
            long currentId = App.getInstance().getUid();
            addDisposable(
                    mViewModel.bindGoogle(App.getInstance().getUid(), accountCode)
                            .subscribe(s -> {
                                if (currentId != s.getUid()) {
                                    resetGameData();
                                }
                                handleLoginSuccess(callback);
                            }, handleLoginError()));
        } else {
            addDisposable(
                    mViewModel.loginWithGoogle(accountCode)
                            .subscribe(s -> handleLoginSuccess(callback), handleLoginError()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Options results are read only with RESULT_OK and a data intent; any other combination
        // for that code is ignored.
        if (requestCode == GAME_OPTION_REQUEST && resultCode == RESULT_OK && data != null) {
            // The options screen returns LOGIN_BIND to ask for the login dialog.
            if (data.getIntExtra("type", 0) == GameOptionsFragment.LOGIN_BIND) {
                showLoginDialog();
            }
        } else if (requestCode == UPDATE_REQUEST_CODE) {
            // For update flows a non-OK result is only logged; recheckUpdate looks at the update
            // state again on the next resume.
            if (resultCode != RESULT_OK) {
                Timber.e("Update flow failed! Result code: %d", resultCode);
            }
        }
    }

    /**
     * Sticky, so a link posted before this activity subscribed is still delivered. Outside lucky
     * play the link is dropped; in every case the sticky event is removed so it is not delivered
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBranchLinkEvent(BranchLinkEvent event) {
        if (mViewModel.mLuckyPlay.get()) {
            // Links that need login wait in mDelayDeepLink while the user is logged out or a
            // guest.
            if (event.needLogin() && (!App.getInstance().isLogin() || App.getInstance().isGuest())) {
                mDelayDeepLink = event.getLink();
            } else {
                DeepLinkRouter.navigate(event.getLink());
            }
        }

        mBus.removeStickyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-root copy finishes before active is set or any player or ad is created.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        active = true;

        // The player gets this activity as its lifecycle listener, so onUnityPlayerQuitted and
        // onUnityPlayerUnloaded below are its callbacks.
        mUnityPlayer = new UnityPlayer(this, this);
        mDataBinding.gameView.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Ads are set up first; luckyPlayInit runs now only if mLuckyPlay is already true,
        // otherwise checkVersion may run it later after the server answers.
        initAd(savedInstanceState);
        if (mViewModel.mLuckyPlay.get()) {
            luckyPlayInit(savedInstanceState);
        }
        checkVersion();

        getWindow()
                .getDecorView()
                .addOnLayoutChangeListener(
                        (view, left, top, right, bottom, lOld, tOld, rOld, bOld) -> {
                            // A shrinking decor view, for example when bottom minus top drops from
                            // 2340 to 2214, reapplies the same cutout mode and immersive flags
                            // that onResume sets, so the game goes back to full screen.
                            if (bOld - tOld > bottom - top) {
                                // Expanded NavigationBar
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    WindowManager.LayoutParams layoutParams =
                                            getWindow().getAttributes();
                                    layoutParams.layoutInDisplayCutoutMode =
                                            WindowManager.LayoutParams
                                                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                                    getWindow().setAttributes(layoutParams);
                                }
                                getWindow()
                                        .getDecorView()
                                        .setSystemUiVisibility(
                                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        // The change callback is removed first so view model updates during teardown no longer
        // push data to the player destroyed below.
        removeOnPropertyChangedCallbacks();

        if (null != mBannerAdManager) {
            mBannerAdManager.release();
            mBannerAdManager = null;
        }

        // Detached here to match the attach in luckyPlayInit. A copy that closed early in onCreate
        // set neither, so it leaves the queue and the flag to the running copy.
        if (null != mUnityPlayer) {
            DialogQueue.getInstance().detach();
            active = false;
        }

        if (null != mAppUpdateManager) {
            // Unregisters the install listener from checkUpdate; the manager exists only if
            // checkUpdate ran.
            mAppUpdateManager.unregisterListener(mInstallStateUpdatedListener);
        }

        if (null != mLuckyBagLayout) {
            mLuckyBagLayout.release();
            mLuckyBagLayout = null;
        }

        if (null != mUnityPlayer) {
            mUnityPlayer.destroy();
            mUnityPlayer = null;
        }

        mLuckyPlayInit = false;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFyberOfferWallEvent(FyberOfferWallEvent event) {
        startOfferWall();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialEvent(InterstitialEvent event) {
        // Picks the interstitial source from the URL: "/gp/wheel" uses quit_joy_spin and the bonus
        // cash withdraw URL uses quit_withdraw; other URLs show nothing.
        if (event.getUrl().contains("/gp/wheel")) {
            showInterstitial("quit_joy_spin", null);
        } else if (event.getUrl().contains("/wallet/cashout.html?bonus_cash=1")) {
            showInterstitial("quit_withdraw", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by the login fragment when one is present; every other key, and back
        // without that fragment, goes to the player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoginFragment loginFragment = findFragment((LoginFragment.class));

            if (null != loginFragment) {
                loginFragment.onBackPressedSupport();
                return true;
            }
        }

        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // A new user who has not yet had the newbie reward gets the gift bag dialog once; the flag
        // is saved before the dialog so a second login event does not repeat it.
        if (App.getInstance().getSelf().isIs_new() && !SpHelper.getBoolean("unity_game_newb_reward_obtain", false)) {
            SpHelper.putBoolean("unity_game_newb_reward_obtain", true);
            showDialog((GameGiftBagDialog) ARouter.getInstance().build("/plugin_float/game_gift_bag_fragment")
                    .withString("type", "unity_gift_bag")
                    .withInt("game_level", -1).navigation());
        }

        // Returning users get the daily slot check, which itself limits the slot to once a day.
        if (!App.getInstance().getSelf().isIs_new()) {
            showDailySlot();
        }

        // A held link opens only for a non-guest, then is cleared so it runs once.
        if (!TextUtils.isEmpty(mDelayDeepLink) && !App.getInstance().isGuest()) {
            DeepLinkRouter.navigate(mDelayDeepLink);
            mDelayDeepLink = null;
        }

        // The uid and the same debug or production label used in initFyber are passed to the d.f.a
        // chain after login.
        d.f.a.c_2 fyberSession = d.f.a.e("YOUR_FYBER_APP_ID", this).d();
        fyberSession.d(String.valueOf(App.getInstance().getUid()));
        fyberSession.a("pub0", UserAgentInterceptor.isDebug ? "debug" : "production");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout clears the game's user info and archive, then shows the login fragment over the
        // game.
        resetGameData();
        showLoginFragment();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent; the player gets it too, and a
        // login_interceptor extra opens the login dialog.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);

        if (intent.getBooleanExtra("login_interceptor", false)) {
            showLoginDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // active is set here as well as in onCreate. Each resume also follows up a started update,
        // runs initFyber and reapplies the cutout and immersive settings.
        active = true;
        mUnityPlayer.resume();

        recheckUpdate();

        initFyber();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }

        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lucky bag view follows the activity's visibility: resumed on start and paused on
        // stop.
        if (null != mLuckyBagLayout) {
            mLuckyBagLayout.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mLuckyBagLayout) {
            mLuckyBagLayout.pause();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player as a low-memory signal; milder
        // levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onUnityPlayerQuitted() {
        Timber.d("onUnityPlayerQuitted");
        // When the player quits, the whole app process is killed rather than only this activity
        // finished.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onUnityPlayerUnloaded() {
        Timber.d("onUnityPlayerUnloaded");

        // On unload the task moves to the background while the activity stays alive.
        moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public void showInterstitial(@NonNull String source, @Nullable ResultCallback<Boolean> callback) {
        // Does nothing, and never calls callback, while mAdLifecycleObserver is null.
        if (null != mAdLifecycleObserver) {
            mAdLifecycleObserver.showInterstitialAd(source, callback);
        }
    }

    public void showRateDialog() {
        showDialog((RateUsDialog) ARouter.getInstance().build("/dialog/rate_us").navigation());
    }

    public void showRewardVideoAd(String location, @NonNull String source, @Nullable Integer coinNum, Consumer<AdRewardInfo> callback) {
        if (null != mAdLifecycleObserver) {
            mAdLifecycleObserver.showRewardVideoAd(location, source, coinNum, callback);
        }
    }

    /**
     * Cash rewards map to a cash RewardInfo and any other type to joy. Choosing the ad option with
     * coinNum above 0 plays a rewarded video for that amount, whose result goes to
     * AdLifecycleObserver.rewardConsumer(); 0 or less plays nothing.
     */
    public void showScreenRewardDialog(AdScreenReward reward) {
        ReceiveRewardDialog receiveRewardDialog = (ReceiveRewardDialog) ARouter.getInstance().build("/receive_reward/dialog")
                .withString("source", "splash_treasure_box")
                .withParcelable("reward_info",
                        TextUtils.equals(reward.rewardType(), "cash") ? RewardInfo.rewardCash(reward.rewardAmount()) : RewardInfo.rewardJoy(reward.rewardAmount()))
                .navigation();
        receiveRewardDialog.setAdObtainAction(coinNum -> {
            if (coinNum > 0) {
                showRewardVideoAd("pop_up", "splash_treasure_box", coinNum,
                        info -> AdLifecycleObserver.rewardConsumer().accept(info));
            }
        });
        showDialog(receiveRewardDialog);
    }

    /**
     * Registers the shared callback on all four observables; removeOnPropertyChangedCallbacks
     * undoes exactly these four.
     */
    private void addOnPropertyChangedCallbacks() {
        mViewModel.mCashObservable.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mJoyBalance.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mLuckyPlay.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mObservableUser.addOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    /**
     * Asks Play for update info and prefers a flexible flow over an immediate one. The install
     * listener shows the restart snackbar once a flexible download finishes. mNeedUpdate is set
     * before each start, so recheckUpdate follows up on later resumes even if starting throws.
     */
    private void checkUpdate() {
        mAppUpdateManager = AppUpdateManagerFactory.create(this);

        mInstallStateUpdatedListener = installState -> {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        };

        mAppUpdateManager.registerListener(mInstallStateUpdatedListener);

        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            Timber.d("AppUpdateInfo updateAvailability %d, FLEXIBLE %s, IMMEDIATE %s",
                    appUpdateInfo.updateAvailability(),
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE),
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        mNeedUpdate = true;
                        mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, UPDATE_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        mNeedUpdate = true;
                        mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, UPDATE_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        appUpdateInfoTask.addOnFailureListener(e -> Timber.e(e, "check update error"));
    }

    private void checkVersion() {
        addDisposable(mViewModel.latestVersion().subscribe(versionInfo -> {

            // force_update is a Boolean that may be null, so it is checked before unboxing; a
            // needed and forced upgrade opens the upgrade screen and skips the Play check for this
            // run.
            if (versionInfo.need_upgrade() && null != versionInfo.force_update() && versionInfo.force_update()) {
                openUpgrade(versionInfo);
            } else if (UpdateCheckUtils.shouldCheckUpdate()) {
                UpdateCheckUtils.markUpdateChecked();
                checkUpdate();
            }

            // The server's show_by_refer value is stored, then AdShowRules decides the lucky-play
            // mode.
            SpConfig.put("show_by_refer", versionInfo.show_by_refer());
            boolean luckyPlay = AdShowRules.isShowAdByRefer();

            // mLuckyPlay is written only on a change, which also fires the property callback and
            // resends user info if it is registered. A switch to true without earlier setup runs
            // luckyPlayInit(null), the fresh-start path with the float view and login check; a
            // switch to false leaves that UI in place.
            if (mViewModel.mLuckyPlay.get() != luckyPlay) {
                mViewModel.mLuckyPlay.set(luckyPlay);

                if (luckyPlay && !mLuckyPlayInit) {
                    luckyPlayInit(null);
                }
            }
        }, RxErrorHandler.QUIET));
    }

    private void initAd(Bundle savedInstanceState) {

        mBannerAdManager = new BannerAdManager(this);
        if (!mViewModel.mLuckyPlay.get()) {
            // Outside lucky play the banner is limited to the native and MoPub banner types.
            mBannerAdManager.setBannerTypes(new String[]{"BANNER_NATIVE_TYPE", "BANNER_MOPUB_TYPE"});
        }

        // Ad SDKs are set up only on a fresh start, not when the activity is recreated with saved
        // state.
        if (null == savedInstanceState) {
            initEvlaZaAd();
        }

        mAdLifecycleObserver = new AdLifecycleObserver(mAdRewardRepository);
        addLifecycleObserver(mAdLifecycleObserver);
    }

    /**
     * Runs on every resume. The uid is passed only for a logged-in user and null otherwise. The
     * d.f.j.b chain runs only while no offer intent is cached, so once requestCallback.g has
     * stored one, resumes reuse it.
     */
    private void initFyber() {
        Map<String, String> extraUserData = new HashMap<>();
        extraUserData.put("pub0", UserAgentInterceptor.isDebug ? "debug" : "production");

        d.f.a fyberSettings = d.f.a.e("YOUR_FYBER_APP_ID", this);
        fyberSettings.i(App.getInstance().isLogin() ? String.valueOf(App.getInstance().getUid())
                : null);
        fyberSettings.h("YOUR_FYBER_SECURITY_TOKEN");
        fyberSettings.g(extraUserData);
        fyberSettings.d();

        if (null == offerwallIntent) {
            d.f.j.b.i(requestCallback).c(
                    "pub0", UserAgentInterceptor.isDebug ? "debug" : "production")
                    .f(this);
        }
    }

    /**
     * MoPub and Max take their debug mode from UserAgentInterceptor.isLogEnabled. The bottom
     * banner loads into adContainer only once the Max init callback fires, which needs
     * mBannerAdManager, created just before in initAd.
     */
    private void initEvlaZaAd() {

        MoPubSdkManager.getInstance().setDebugEnabled(UserAgentInterceptor.isLogEnabled);
        MoPubSdkManager.getInstance().initialize(this, new MoPubConfig(
                "YOUR_MOPUB_AD_UNIT_ID_1",
                "YOUR_MOPUB_AD_UNIT_ID_2"));

        MaxMediation.getInstance().setDebug(UserAgentInterceptor.isLogEnabled);
        MaxMediation.getInstance().init(this, new MaxAdUnitConfig("YOUR_MAX_AD_UNIT_ID_1",
                null, "YOUR_MAX_AD_UNIT_ID_2", "YOUR_MAX_AD_UNIT_ID_3"),
                config -> mBannerAdManager.loadBanner(mDataBinding.adContainer, "unity_game_bottom"));
    }

    /**
     * On failure the error is reported and the progress hidden; the caller's ExitCallback is not
     * run.
     */
    private Consumer<Throwable> handleLoginError() {
        return throwable -> {
            RxErrorHandler.DEFAULT.accept(throwable);
            hideProgress();
        };
    }

    private void handleLoginSuccess(ExitCallback exitCallback) {
        hideProgress();

        if (null != exitCallback) {
            exitCallback.call();
        }
    }

    /**
     * The flag is set first so checkVersion will not run this again. Region text and listeners are
     * always set; a restored instance skips the float view, login check and push redirect that a
     * fresh start runs. The DialogQueue attached here is detached in onDestroy.
     */
    private void luckyPlayInit(Bundle savedInstanceState) {
        mLuckyPlayInit = true;

        adaptViewByRegion();
        setViewListener();

        if (null == savedInstanceState) {
            addFloatWindow();

            // Logged-out users get the login fragment; logged-in ones start the view model's login
            // work and then follow any push redirect_url.
            if (!App.getInstance().isLogin()) {
                showLoginFragment();
            } else {
                mViewModel.doOnLogin();
                if (null != mPushContent && !TextUtils.isEmpty(mPushContent.redirect_url())) {
                    DeepLinkRouter.navigate(mPushContent.redirect_url());
                }
            }
        }

        DialogQueue.getInstance().attach(this);
    }

    /**
     * Region collapses to "IN" or "US", cash and joy are formatted as display text, and the last
     * field is the opposite of mLuckyPlay; the params go to the game as Gson JSON.
     */
    private void nativeSetUserInfo() {
        String region = TextUtils.equals(App.getInstance().getUserRegion(), "IN") ? "IN" : "US";

        CommonUnityParams params = CommonUnityParams.create(
                App.getInstance().getSelf().getAvatar_url(),
                region,
                NumberFormatUtils.formatBalance(mViewModel.mCashObservable.get()),
                NumberFormatUtils.formatCompactCount(mViewModel.mJoyBalance.get()),
                !mViewModel.mLuckyPlay.get()
        );

        UnityPlayer.UnitySendMessage("EvlaZaSystem", "NativeSetUserInfo", mGson.toJson(params));
        Timber.d("NativeSetUserInfo, is %s", mGson.toJson(params));
    }

    private void openLuckyBag() {
        int id = SpHelper.getInt("lucky_bag_id",  0);
        // A stored "lucky_bag_id" of 0 means no bag is waiting, so a new reward is requested; any
        // other id reopens the dialog for that bag without a new request.
        if (id == 0) {
            if (null != mLuckyBagLayout) {
                // The button is disabled during the request to block repeated taps and is enabled
                // again on both success and error.
                mLuckyBagLayout.setEnabled(false);
            }

            addDisposable(mViewModel.luckyBagReceiveReward()
                    .subscribe(luckyBagInfo -> {

                        if (null != mLuckyBagLayout) {
                            mLuckyBagLayout.setEnabled(true);
                        }

                        // Joy rewards are shown at once; any other type yields a bag id that goes
                        // through showLuckyBagDialog to be opened.
                        if (TextUtils.equals(luckyBagInfo.rewardType(), "joy")) {
                            AnalyticsTracker.logEventWithValue("custom_lucky_bag",  "get_reward_joy");
                            showLuckyBagRewardDialog(luckyBagInfo);
                        } else {
                            showLuckyBagDialog(luckyBagInfo.id());
                        }
                    }, e -> {
                        if (null != mLuckyBagLayout) {
                            mLuckyBagLayout.setEnabled(true);
                        }

                        RxErrorHandler.DEFAULT.accept(e);
                    }));
        } else {
            showLuckyBagDialog(id);
        }
    }

    private void openUpgrade(VersionInfo versionInfo) {
        // greenChannel skips ARouter interceptors, and the upgrade screen opens with a fade-in
        // over a hold animation.
        ARouter.getInstance().build("/upgrade/activity")
                .withParcelable("version_info", versionInfo)
                .greenChannel()
                .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(
                        this, com.evlaza.model.R.anim.fade_in,
                        com.evlaza.model.R.anim.base_hold))
                .navigation();
    }

    /**
     * RESTART calls completeUpdate, which installs the downloaded flexible update.
     */
    private void popupSnackbarForCompleteUpdate() {
        // The message stays until it is dismissed or its action is tapped.
        Snackbar snackbar = Snackbar.make(mDataBinding.parent, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> mAppUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(com.evlaza.model.R.color.colorAccent));
        snackbar.show();
    }

    private void recheckUpdate() {
        // Runs only after checkUpdate started a flow; a finished download shows the restart
        // snackbar again on resume.
        if (null != mAppUpdateManager && mNeedUpdate) {
            Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate();
                } else {
                    // An update already in progress is resumed.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        try {
                            mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            appUpdateInfoTask.addOnFailureListener(e -> Timber.e(e, "recheck update error"));
        }
    }

    private void removeOnPropertyChangedCallbacks() {
        mViewModel.mCashObservable.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mJoyBalance.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mLuckyPlay.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mObservableUser.removeOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    /**
     * Clears the game's user info with an empty JSON object and asks it to delete its archive.
     * Exceptions from these sends are printed and ignored so the lucky bag reset still runs; that
     * reset happens only while the float view exists.
     */
    private void resetGameData() {
        Timber.d("clear game data");
        try {
            UnityPlayer.UnitySendMessage("EvlaZaSystem", "NativeSetUserInfo", "{}");
            UnityPlayer.UnitySendMessage("EvlaZaSystem", "GameDeleteArchive", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != mLuckyBagLayout) {
            SpHelper.putInt("lucky_bag_progress", 0);
            mLuckyBagLayout.refreshProgress();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setViewListener() {
        mUnityPlayer.setOnTouchListener((v, event) -> {
            SmAntiFraud.track("onTouch", String.valueOf(v.getId()), event);
            // Returning false leaves the touch unconsumed, so the player still handles it after
            // SmAntiFraud records it.
            return false;
        });

        listenOnClick(mDataBinding.bigBonus, view -> showDialog(
                (BigBonusDialog) ARouter.getInstance().build("/unity_match_game/big_bonus_dialog").navigation()));
    }

    /**
     * Logged-in users get the lucky slot at most once per day: the date under "slot_daily_shown"
     * is saved before navigating, so a second call the same day does nothing.
     */
    private void showDailySlot() {
        if(App.getInstance().isLogin() && !DateUtils.isSameDayAsToday("slot_daily_shown")) {
            DateUtils.saveCurrentDate("slot_daily_shown");
            DeepLinkRouter.navigate("bubblesort://lucky_slot");
        }
    }

    /**
     * Offers a missed reward for the failed level, using level as the config index as in
     * gameCompleteLevel, while the progress data gets level - 1; chest levels draw from the larger
     * ranges.
     */
    private void showFailedDialog(int level) {
        addDisposable(mViewModel.getUnityGameLevelConfig().subscribe(gameLevelsBeans -> {
            if (gameLevelsBeans.size() > level) {
                RewardInfo rewardInfo;
                if (gameLevelsBeans.get(level).isChest()) {
                    // With currency factor 1, a chest level draws cash from randomInt(500, 5001)
                    // and joy from randomInt(500, 2001); other levels use 50 to 501 and 100 to
                    // 501.
                    rewardInfo = getFakeChestRewardInfo(500, 5001, 5, 20);
                } else {
                    rewardInfo = getFakeChestRewardInfo(50, 501, 1, 5);
                }

                showDialog((UnityRewardDialog)
                        ARouter.getInstance().build("/plugin_float/unity_reward_fragment")
                                .withParcelable("reward_info",
                                        rewardInfo)
                                .withParcelable("game_progress_data",
                                        GameProgressRewardData.create(null, gameLevelsBeans, level - 1))
                                .withString("source", "unity_game_level_fail")
                                .withBoolean("is_newbie", false)
                                .withBoolean("is_miss", true)
                                .navigation());
            }
        }, RxErrorHandler.QUIET));
    }

    private void showGameLevelFinishReward(GameProgressRewardData data) {
        showDialog((UnityRewardDialog)
                ARouter.getInstance().build("/plugin_float/unity_reward_fragment")
                        .withParcelable("reward_info",
                                getRewardInfo(data))
                        .withParcelable("game_progress_data",
                                data)
                        .withString("source", "unity_game_finish_level")
                        .withBoolean("is_newbie", false)
                        .withBoolean("is_miss", false)
                        .navigation());
    }

    private void showLoginDialog() {
        showDialog((LoginDialog) ARouter.getInstance().build("/unity_match_game/login_dialog").navigation());
    }

    /**
     * Loads the login fragment only when none is present, so repeated logout events do not stack
     * copies.
     */
    private void showLoginFragment() {
        LoginFragment loginFragment = findFragment(LoginFragment.class);
        if (null == loginFragment) {
            loadRootFragment(com.evlaza.model.R.id.parent, (LoginFragment)
                    ARouter.getInstance().build("/unity_match_game/login_fragment").navigation());
        }
    }

    /**
     * The bag id is saved so that an unopened bag is offered again by the next openLuckyBag.
     */
    private void showLuckyBagDialog(int bagId) {
        AnalyticsTracker.logEventWithValue("custom_lucky_bag",  "get_reward_cash");

        SpHelper.putInt("lucky_bag_id", bagId);
        LuckyBagDialog luckyBagDialog = (LuckyBagDialog)
                ARouter.getInstance().build("/main/lucky_bag_dialog").navigation();

        luckyBagDialog.setOpenAction(() -> {
            // The saved id is cleared before luckyBagOpen is requested, so a failed open does not
            // leave the bag pending.
            SpHelper.putInt("lucky_bag_id", 0);
            addDisposable(mViewModel.luckyBagOpen(bagId)
                    .subscribe(this::showLuckyBagRewardDialog, RxErrorHandler.DEFAULT));
        });

        showDialog(luckyBagDialog);
    }

    /**
     * Every shown reward resets the saved progress to 0 and refreshes the button. Here "joy" maps
     * to joy and any other type to cash, and the ad option works as in showScreenRewardDialog.
     */
    private void showLuckyBagRewardDialog(LuckyBagInfo info) {
        SpHelper.putInt("lucky_bag_progress", 0);
        if (null != mLuckyBagLayout) {
            mLuckyBagLayout.refreshProgress();
        }

        ReceiveRewardDialog rewardDialog = (ReceiveRewardDialog)
                ARouter.getInstance().build("/receive_reward/dialog")
                        .withString("source", "lucky_bag_get_reward")
                        .withParcelable("reward_info",
                                TextUtils.equals(info.rewardType(), "joy") ? RewardInfo.rewardJoy(info.rewardAmount()) : RewardInfo.rewardCash(info.rewardAmount()))
                        .navigation();
        rewardDialog.setAdObtainAction(coinNum -> {
            if (coinNum > 0) {
                showRewardVideoAd("pop_up", "lucky_bag_reward", coinNum,
                        rewardInfo -> AdLifecycleObserver.rewardConsumer().accept(rewardInfo));
            }
        });

        showDialog(rewardDialog);
    }

    private void startOfferWall() {
        // A cached offer intent is launched; without one a toast is shown and the chain runs again
        // with requestCallback, so a later event may find an intent.
        if (null != offerwallIntent) {
            startActivity(offerwallIntent);
        } else {
            ToastUtils.show(R.string.offer_wall_empty_text);
            d.f.j.b.i(requestCallback).c("pub0", UserAgentInterceptor.isDebug ? "debug" : "production")
                    .f(this);
        }
    }

    @NotNull
    private RewardInfo getFakeChestRewardInfo(int cashMin, int cashMax, int joyMin, int joyMax) {
        // Cash is drawn between the raw bounds; joy bounds are multiplied by 100 and the app
        // currency factor, with 1 added to the upper one.
        return RewardInfo.reward(
                RandomUtils.randomInt(cashMin, cashMax),
                RandomUtils.randomInt(joyMin * 100 * App.getInstance().getCurrencyFactor(),
                        joyMax * 100 * App.getInstance().getCurrencyFactor() + 1));
    }

    /**
     * "cash" in the level response maps to a cash reward and any other type to joy, using the
     * response amount.
     */
    @NotNull
    private RewardInfo getRewardInfo(GameProgressRewardData data) {
        return TextUtils.equals("cash", data.gameLevelResponse().rewardType()) ? RewardInfo.rewardCash(data.gameLevelResponse().rewardAmount())
                : RewardInfo.rewardJoy(data.gameLevelResponse().rewardAmount());
    }

    public void uploadGameLevel(int level) {
        addDisposable(mViewModel.levelChallengeReward(level)
                .subscribe(data -> {
                    // The reward dialog shows only when gameLevelIndex falls inside
                    // gameLevelRewards: with 5 rewards, an index of 5 shows nothing.
                    if (data.gameLevelRewards().size() > data.gameLevelIndex()) {
                        showGameLevelFinishReward(data);
                    }
                }, RxErrorHandler.DEFAULT));
    }

    /**
     * Same as the overload above but without a coin amount; also does nothing while
     * mAdLifecycleObserver is null.
     */
    public void showRewardVideoAd(String location, @NonNull String source, Consumer<AdRewardInfo> callback) {
        if (null != mAdLifecycleObserver) {
            mAdLifecycleObserver.showRewardVideoAd(location, source, callback);
        }
    }
}
