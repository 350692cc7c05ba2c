/*
 * Shows interstitials and rewarded videos through the MaxMediation singleton and turns its
 * callbacks into one answer per show. For a rewarded video, the callback remembers whether
 * onRewarded fired and acts on onHidden. A reward with a coin number starts a server grant whose
 * subscription is held in mDisposables. The observer must be added to the screen's lifecycle for
 * ON_DESTROY to clear those grants.
 */
package com.evlaza.unitygame.widget.ad;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bubble.sort.golden.R;
import com.evlaza.common.utils.callback.ResultCallback;
import com.evlaza.max.AdCallback;
import com.evlaza.max.MaxMediation;
import com.evlaza.max.RewardedAdCallback;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.utils.NumberFormatUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * The game screen's interstitials and rewarded videos, shown through MAX. A video that rewarded
 * the user and carries a coin number grants that much joy through AdRewardRepository before the
 * callback gets the answer. The screen's destroy drops grants still running.
 */
public class AdLifecycleObserver implements LifecycleEventObserver {

    private final AdRewardRepository mRepository;
    /**
     * clear disposes the grants held but keeps the container accepting new ones. dispose, by
     * contrast, would also dispose any later addition at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public AdLifecycleObserver(AdRewardRepository repository) {
        mRepository = repository;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            mDisposables.clear();
        }
    }

    /**
     * The callback gets true once the ad is closed, false when none could be shown.
     */
    public void showInterstitialAd(@NonNull String source, @Nullable ResultCallback<Boolean> callback) {
        Timber.d("interstitial for %s", source);
        MaxMediation.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onFailed(int errorCode) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onHidden() {
                if (callback != null) {
                    // True comes only when the ad closes, not when it appears, so the caller
                    // resumes once the user is back.
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * For a reward the caller gives itself: no error once a video rewarded the user.
     */
    public void showRewardVideoAd(String location, @NonNull String source, Consumer<AdRewardInfo> callback) {
        // With no coin number, onHidden never grants. The callback gets ended(false) after a
        // reward and ended(true) when the video closed early.
        showRewardVideoAd(location, source, null, callback);
    }

    public void showRewardVideoAd(String location, @NonNull String source, @Nullable Integer coinNum,
            Consumer<AdRewardInfo> callback) {
        Timber.d("rewarded video at %s for %s", location, source);
        MaxMediation.getInstance().showRewarded(new RewardedAdCallback() {
            // Set by onRewarded and read by onHidden. Each show makes its own callback, so shows
            // never share the flag.
            private boolean rewarded;

            @Override
            public void onRewarded() {
                rewarded = true;
            }

            @Override
            public void onFailed(int errorCode) {
                // A failed show delivers ended(true), the same answer as a video closed without a
                // reward.
                deliver(callback, AdRewardInfo.ended(true));
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onHidden() {
                // Example: rewarded with coinNum 50 asks the server for 50 joy, and the callback
                // gets the server's AdRewardInfo. Rewarded with a null coinNum gets ended(false).
                // Closed early gets ended(true), whatever coinNum is.
                if (rewarded && coinNum != null) {
                    // Added to mDisposables so that ON_DESTROY cancels a grant still running. A
                    // grant that fails answers ended(true).
                    mDisposables.add(mRepository.grantJoy(coinNum).subscribe(callback,
                            error -> deliver(callback, AdRewardInfo.ended(true))));
                } else {
                    deliver(callback, AdRewardInfo.ended(!rewarded));
                }
            }
        });
    }

    /**
     * Catches and logs whatever the callback throws, so it never propagates back into
     * MaxMediation's callback.
     */
    private static void deliver(Consumer<AdRewardInfo> callback, AdRewardInfo info) {
        try {
            callback.accept(info);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Tells the user the joy a video granted; an error shows nothing.
     */
    public static Consumer<AdRewardInfo> rewardConsumer() {
        // Meant as the callback of showRewardVideoAd. A non-error answer shows a short toast with
        // reward_amount in compact form, built on the application context so no activity is
        // needed.
        return info -> {
            if (!info.isError()) {
                App app = App.getInstance();
                Toast.makeText(app, app.getString(R.string.ad_reward_joy,
                        NumberFormatUtils.formatCompactCount(info.reward_amount())), Toast.LENGTH_SHORT).show();
            }
        };
    }
}
