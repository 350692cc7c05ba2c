/*
 * A full-screen dialog that slides in from the bottom after a match-game level. It shows the
 * level's reward, a row of level rewards, a native ad, and a button that either closes the dialog
 * or plays a rewarded video. Its routed fields come from the arguments Bundle, and bindViews then
 * runs the setup steps that choose titles, images, button text and analytics labels from the
 * reward and the newbie and miss flags. A four-second countdown keeps the close button inert. When
 * the dialog is dismissed inside UnityMatchGameActivity, it claims the reward and may ask that
 * activity for a rate dialog or an interstitial, depending on flags set while it was open.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.animation.Animator;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ishumei.smantifraud.SmAntiFraud;
import com.evlaza.common.utils.RandomUtils;
import com.evlaza.common.utils.functions.RxErrorHandler;
import com.evlaza.common.utils.screen.ScreenUtils;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.di.provider.ViewModelFactory;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.common.widget.listener.AnimationEndListener;
import com.evlaza.model.R;
import com.evlaza.model.ad.types.RewardInfo;
import com.evlaza.model.plugin_game.types.GameLevelReward;
import com.evlaza.model.plugin_game.types.GameProgressRewardData;
import com.evlaza.mopub.MoPubSdkManager;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.component.reward.RewardClaimer;
import com.evlaza.unitygame.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.unitygame.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.unitygame.databinding.FragmentUnityRewardBinding;
import com.evlaza.unitygame.utils.NumberFormatUtils;
import com.evlaza.unitygame.utils.AdTracker;
import com.evlaza.unitygame.widget.ad.AdLifecycleObserver;
import com.evlaza.unitygame.widget.ad.AdShowRules;
import com.evlaza.unitygame.widget.analytics.AnalyticsTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/plugin_float/unity_reward_fragment")
public class UnityRewardDialog extends BaseDialogFragment<UnityMatchGameViewModel, FragmentUnityRewardBinding> {

    /**
     * Set in behindDismissAction when a rate dialog is requested, so the same dismissal does not
     * also show an interstitial.
     */
    private boolean hasShowRate;

    /**
     * Set only after a rewarded video finishes without error, and it also blocks the interstitial
     * on dismiss.
     */
    private boolean hasShowedRewardedAd;
    /**
     * Every content setup step reads this, so it must be present before bindViews runs.
     */
    @Autowired(name = "reward_info", required = true)
    RewardInfo mRewardInfo;
    /**
     * Supplies gameLevelIndex and gameLevelRewards to setRewardProgress and to the rate-level
     * check on dismiss.
     */
    @Autowired(name = "game_progress_data")
    GameProgressRewardData mProgressRewardData;
    /**
     * Used as the placement label for native ad tracking and for the fallback ad.
     */
    @Autowired(name = "source", required = true)
    String mSource;
    /**
     * Switches to the newbie gift layout and OK button, and suppresses the interstitial on
     * dismiss.
     */
    @Autowired(name = "is_newbie")
    boolean mIsNewbie;
    /**
     * Selects the miss title, hides the reward animation, skips the reward claim, and sets the
     * video reward to a fixed 20.
     */
    @Autowired(name = "is_miss")
    boolean mIsMiss;


    @Override
    protected int getLayoutRes() {
        return com.bubble.sort.golden.R.layout.fragment_unity_reward;
    }

    @Override
    protected int getWindowAnimations() {
        return com.evlaza.model.R.style.slide_bottom_dialog_anim;
    }

    @Override
    protected int getHeight() {
        // With a MATCH_PARENT width, the screen height makes the dialog cover the whole screen.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Together with isCanceledOnBackPressed returning false, this means only the dialog's own
     * buttons can close it.
     */
    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean needToInject() {
        return true;
    }

    @Override
    protected ViewModelFactory getViewModelFactory() {
        return App.getInstance().getViewModelFactory();
    }

    @Override
    protected void bindViewModel() {
        mDataBinding.setViewmodel(mViewModel);
    }

    /**
     * Order matters here. setButton runs after setBubble so it can hide remainTime for newbies,
     * and it shows the reward box that setDialogContent has already given an animation.
     */
    @Override
    protected void bindViews(View view) {
        firebaseStatisticImpression();
        initAd();
        setDialogContent();
        setRewardContent();
        setBubble();
        setButton();
        setLottie();
        setListener();
        setRewardProgress();
        delayShowClose();
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return false;
    }

    @Override
    public void firebaseStatisticImpression() {
        AnalyticsTracker.logEvent("custom_dialog_impressions",
            getLogInfo());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal, so the follow-up dialogs and ads start once this dialog
        // is going away.
        behindDismissAction();
    }

    @Override
    protected void unbindViews() {
        // Cancelling and dropping the listener stops the end callback from touching the view after
        // unbinding.
        mDataBinding.lottie.cancelAnimation();
        mDataBinding.lottie.removeAllAnimatorListeners();
    }

    /**
     * Runs only inside UnityMatchGameActivity. If the level was not missed, it claims any reward
     * and requests the rate dialog at level index 3, 6 or 9, but only while the
     * "has_show_rate_dialog" preference reads false. An interstitial follows only when no rate
     * dialog was requested, no rewarded video was watched, the user is not a newbie, and
     * AdShowRules allows it.
     */
    private void behindDismissAction() {
        if (getActivity() instanceof UnityMatchGameActivity) {
            if (!mIsMiss) {
                if (mRewardInfo != null && mRewardInfo.hasReward()) {
                    // Claims with mode 2 when cash is part of the reward and mode 1 otherwise. For
                    // example, cash 0 with joy 50 gives 1.
                    new RewardClaimer(getActivity(), mRewardInfo.rewardCash() > 0 ? 2 : 1)
                        .claim();
                }

                //show rate dialog
                final Integer[] rateLevels = new Integer[]{3, 6, 9};
                // The index is boxed and compared by equals against the list. For example, index 6
                // with the preference unset sets hasShowRate, which skips the interstitial below.
                if (Arrays.asList(rateLevels).contains(mProgressRewardData.gameLevelIndex()) && !SpHelper.getBoolean("has_show_rate_dialog", false)) {
                    hasShowRate = true;
                    ((UnityMatchGameActivity) getActivity()).showRateDialog();
                }
            }

            //show interstitial between game levels
            if (!hasShowRate && !hasShowedRewardedAd && !mIsNewbie && AdShowRules.shouldShowAdOnLevelPlay()) {
                ((UnityMatchGameActivity) getActivity()).showInterstitial("interval_game_levels", null);
            }
        }
    }

    private void setListener() {
        // A tap is tracked but dismisses nothing until delayShowClose has cleared the button's
        // countdown text.
        listenOnClick(mDataBinding.close, view -> {
            SmAntiFraud.track("onClick", String.valueOf(view.getId()), null);
            if (TextUtils.isEmpty(mDataBinding.close.getText())) {
                safeDismiss();
            }
        });

        listenOnClick(mDataBinding.adReward, layout -> {
            SmAntiFraud.track("onClick", String.valueOf(layout.getId()), null);
            // The button reads text_ok only when setButton has set it for a newbie, so newbies
            // just close the dialog and everyone else starts the video.
            if (TextUtils.equals(mDataBinding.adRewardButton.getText(), getString(com.bubble.sort.golden.R.string.text_ok))) {
                safeDismiss();
            } else {
                showAd();
            }
        });

        // The organic tip opens the description panel, and the panel's own close button hides it
        // again.
        listenOnClick(mDataBinding.organicTip, v ->
            mDataBinding.organicDesc.getRoot().setVisibility(View.VISIBLE));

        listenOnClick(mDataBinding.organicDesc.close, v ->
            mDataBinding.organicDesc.getRoot().setVisibility(View.GONE));
    }

    /**
     * Newbies get an OK button with the icon, reward box and chance bubble hidden. Everyone else
     * sees the reward box and a label: the lucky-chest text for non-organic users, otherwise an
     * approximate amount after the currency symbol.
     */
    private void setButton() {
        if (mIsNewbie) {
            mDataBinding.startIcon.setVisibility(View.GONE);
            mDataBinding.adRewardButton.setText(com.bubble.sort.golden.R.string.text_ok);
            mDataBinding.rewardBoxLottie.setVisibility(View.GONE);
            mDataBinding.remainTime.setVisibility(View.GONE);
        } else {
            mDataBinding.rewardBoxLottie.setVisibility(View.VISIBLE);

            final String btnDesc;
            if (mRewardInfo.rewardCash() > 0 || mRewardInfo.rewardJoy() > 0) {
                // The amount is a random integer divided by ten as a float. For example, a draw of
                // 7 shows "0.7".
                btnDesc = AdShowRules.isNonOrganicUser() ? getString(com.bubble.sort.golden.R.string.treasure_box_lucky_chest) :
                    getString(com.bubble.sort.golden.R.string.treasure_box_approximate_amount,
                        App.getInstance().getCurrencySymbol(), String.valueOf((float) RandomUtils.randomInt(5, 10) /10));
            } else {
                btnDesc = AdShowRules.isNonOrganicUser() ? getString(com.bubble.sort.golden.R.string.treasure_box_lucky_chest) :
                    getString(com.bubble.sort.golden.R.string.treasure_box_approximate_amount,
                        App.getInstance().getCurrencySymbol(), String.valueOf((float) RandomUtils.randomInt(5, 10) / 10));
            }

            mDataBinding.adRewardButton.setText(btnDesc);
        }
    }

    private void setBubble() {
        // A count of zero or less hides the bubble. Otherwise the count is put into the text, so 2
        // shows "2".
        final int leftCount = AdShowRules.getGameShowAdLeftCount();
        if (leftCount <= 0) {
            mDataBinding.remainTime.setVisibility(View.GONE);
        } else {
            mDataBinding.remainTime.setText(getString(com.bubble.sort.golden.R.string.unity_see_video_chance, String.valueOf(leftCount)));
        }
    }

    private void setLottie() {
        // A missed or empty reward shows no animation. Otherwise it plays once and hides itself
        // when it ends.
        if (mIsMiss || isRewardNone()) {
            mDataBinding.lottie.setVisibility(View.GONE);
        } else {
            mDataBinding.lottie.setVisibility(View.VISIBLE);
            // This listener is removed again in unbindViews.
            mDataBinding.lottie.addAnimatorListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mDataBinding.lottie.setVisibility(View.GONE);
                }
            });

            mDataBinding.lottie.playAnimation();
        }

    }

    private void setRewardContent() {
        // Each amount is shown only when it is above zero: joy in compact form, cash as a balance.
        if (mRewardInfo.rewardJoy() > 0) {
            mDataBinding.joyReward.setText(NumberFormatUtils.formatCompactCount(mRewardInfo.rewardJoy()));
            mDataBinding.joyReward.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.joyReward.setVisibility(View.GONE);
        }
        if (mRewardInfo.rewardCash() > 0) {
            // Country code "IN" gets one cash icon, and any other code, including a null one, gets
            // the US icon.
            mDataBinding.cashReward.setCompoundDrawablesRelativeWithIntrinsicBounds(TextUtils.equals(App
                .getInstance().getCountryCode(), "IN") ? R.drawable
                .ic_icon_cash_in_96_96 : R.drawable.ic_icon_cash_us_96_96, 0, 0, 0);
            mDataBinding.cashReward.setText(NumberFormatUtils.formatBalance(mRewardInfo.rewardCash()));
            mDataBinding.cashReward.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.cashReward.setVisibility(View.GONE);
        }
    }

    private void setDialogContent() {
        // The reward box animation asset is chosen by the same country check, and setButton later
        // shows or hides the box.
        if (TextUtils.equals(App.getInstance().getCountryCode(), "IN")) {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/in_reward_box.json");
        } else {
            mDataBinding.rewardBoxLottie.setAnimation("lottie/us_reward_box.json");
        }

        // The title follows this precedence: newbie, then miss, then no reward, then
        // congratulation. A newbie flagged as a miss still gets the newbie gift title.
        if (mIsNewbie) {
            mDataBinding.title.setText(com.bubble.sort.golden.R.string.unity_newb_gift);
            mDataBinding.header.setImageResource(R.drawable.ic_unity_dialog_decor_box);
        } else if (mIsMiss) {
            mDataBinding.title.setText(com.bubble.sort.golden.R.string.text_miss);
            mDataBinding.header.setImageResource(R.drawable.ic_unity_dialog_decor_miss);
        } else if (isRewardNone()) {
            mDataBinding.title.setText(com.bubble.sort.golden.R.string.unity_reward_none);
            mDataBinding.header.setImageResource(R.drawable.ic_unity_dialog_decor_candy);
            // extraContent is made visible only in the no-reward case.
            mDataBinding.extraContent.setVisibility(View.VISIBLE);
            mDataBinding.extraContent.setText(com.bubble.sort.golden.R.string.unity_reward_repeat_tip);
        } else {
            mDataBinding.title.setText(com.bubble.sort.golden.R.string.text_congratulation);
            mDataBinding.header.setImageResource(R.drawable.ic_unity_dialog_decor_box);
        }

        // The organic tip is shown only to non-organic users.
        mDataBinding.organicTip.setVisibility(AdShowRules.isNonOrganicUser() ? View.VISIBLE : View.GONE);
    }

    /**
     * Cuts a window of up to five rewards from the full list, aligned to blocks of four levels,
     * and passes it to the progress view with the absolute level index.
     */
    private void setRewardProgress() {
        // show a row of up to five level rewards around the current level
        final List<GameLevelReward> levelReward, rewards = mProgressRewardData.gameLevelRewards();
        final int levelRewardRow = 5, rewardCount = rewards.size();
        // Level indices 0 to 3 take the first five rewards, or all of them if there are fewer than
        // five.
        if (mProgressRewardData.gameLevelIndex() >= 0 && mProgressRewardData.gameLevelIndex() <= 3) {
            levelReward = rewards.subList(0, Math.min(levelRewardRow, rewardCount));
        } else if (mProgressRewardData.gameLevelIndex() % 4 == 0) {
            // On a multiple of four, endIndex equals index + 1, so the window ends at the current
            // level. For example, index 8 gives rewards 4 to 8, which needs at least 9 rewards.
            final int endIndex = mProgressRewardData.gameLevelIndex() / 4 * 4 + 1;
            levelReward = rewards.subList(endIndex - levelRewardRow, endIndex);
        } else {
            // Otherwise the window starts at the last multiple of four. For example, index 10
            // gives a start of 8, so rewards 8 to 12 are taken when the list has at least 13.
            int startIndex = mProgressRewardData.gameLevelIndex() / 4 * 4;
            if (startIndex + levelRewardRow <= rewardCount) {
                levelReward = rewards.subList(startIndex, startIndex + levelRewardRow);
            } else {
                // Near the end of the list it falls back to the last five rewards, or to the whole
                // list when there are fewer than five.
                if (rewardCount - levelRewardRow >= 0) {
                    levelReward = rewards.subList(rewardCount - levelRewardRow, rewardCount);
                } else {
                    levelReward = rewards.subList(0, rewardCount);
                }
            }
        }

        // The miss or empty state is set before the rewards so the view can draw them in that
        // mode.
        mDataBinding.gameRewardView.setMissOrRewardNone(mIsMiss || isRewardNone());
        timber.log.Timber.d("level progress size is %s," +
            "level index is %s,level rewards is %s", levelReward.size(),
            mProgressRewardData.gameLevelIndex(), levelReward);
        mDataBinding.gameRewardView.setLevelRewards(levelReward, mProgressRewardData.gameLevelIndex());
    }

    /**
     * "No reward" means both joy and cash are exactly zero.
     */
    private boolean isRewardNone() {
        return mRewardInfo.rewardJoy() == 0 && mRewardInfo.rewardCash() == 0;
    }

    /**
     * Builds the label for both the impression and the video-click events, with the miss suffix
     * taking precedence over the no-reward and success suffixes.
     */
    private String getLogInfo(){
        if(mIsMiss){
            return "Golden Bubble Sort_reward_dialog" + "_miss";
        }
        return isRewardNone() ? "Golden Bubble Sort_reward_dialog" + "_reward_none" : "Golden Bubble Sort_reward_dialog" + "_reward_success";
    }

    /**
     * interval emits 0, 1, 2 and 3 one second apart, starting at once. observeOn moves each tick
     * to the main thread so it can touch views, and the disposable is passed to addDisposable.
     */
    private void delayShowClose() {
        mDataBinding.close.setBackgroundResource(R.drawable.bg_oval_grey);
        addDisposable(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks 0 to 2 show "3", "2" and "1". Tick 3 briefly sets "0" and then clears
                    // the text, which swaps in the close icon and turns on the close button's tap.
                    mDataBinding.close.setText(String.valueOf(3 - aLong));
                    if (aLong == 3) {
                        mDataBinding.close.setText(null);
                        mDataBinding.close.setBackgroundResource(R.drawable.ic_dialog_close);
                    }
                }, RxErrorHandler.ERROR_CONSUMER)

        );
    }

    private void initAd(){
        // If no native view is returned, the container loads a fallback ad for mSource. Otherwise
        // the fill and show are tracked and the view is added centered and full-size.
        MoPubSdkManager.getInstance().showNativeAd(getContext(), view -> {
            if(view == null){
                mDataBinding.adContainer.loadFallbackAd(mSource);
            }else {
                AdTracker.trackNativeAdFilled(mSource);
                AdTracker.trackNativeAdShown(mSource);
                mDataBinding.adContainer.setBannerAdSize(2);
                // The container is cleared first so it holds only this native ad.
                mDataBinding.adContainer.clearAd();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;

                mDataBinding.adContainer.addView(view,layoutParams);
            }
        });
    }

    private void showAd() {
        // The reward is normally the video joy amount. A miss or empty reward instead uses a fixed
        // 20 and the "level_challenge_game_fail" placement.
        int rewardAmount = mRewardInfo.videoJoy();
        if(mIsMiss || isRewardNone()){
            rewardAmount = 20;
        }
        AnalyticsTracker.logEvent("custom_dialog_video_button_click",
            getLogInfo()
        );

        // Outside UnityMatchGameActivity the click is only logged and no video plays.
        if (getActivity() instanceof UnityMatchGameActivity) {
            ((UnityMatchGameActivity) getActivity()).showRewardVideoAd(mIsMiss || isRewardNone() ? "level_challenge_game_fail" : "receive_gold",
                "unity_reward_dialog_video_button", rewardAmount,
                rewardedAdPlayEndInfo -> {
                    // On success the rewarded-ad flag is set, the result goes to the reward
                    // consumer, the remaining ad count is lowered, and the dialog is dismissed. An
                    // error leaves the dialog open.
                    if (!rewardedAdPlayEndInfo.isError()) {
                        hasShowedRewardedAd = true;
                        AdLifecycleObserver.rewardConsumer().accept(rewardedAdPlayEndInfo);
                        AdShowRules.consumeGameShowAdCount();
                        safeDismiss();
                    }
                });
        }
    }

}
