/*
 * Loads a banner into a BannerAdContainer by walking a waterfall of ad sources in bannerTypes
 * order. typeIndex is advanced before each loader runs, so when a source fails, its callback calls
 * loadNextBanner and the next source is tried; after the last one, nothing more loads. The MoPub
 * and official banners schedule a refresh that empties the container, resets typeIndex and
 * restarts from the first source. release cancels these refreshes and nulls activity, which makes
 * every loader return early afterwards.
 */
package com.evlaza.unitygame.widget.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.evlaza.max.BannerAdListener;
import com.evlaza.max.MaxBannerProvider;
import com.evlaza.mopub.MoPubSdkManager;
import com.evlaza.unitygame.utils.AdTracker;

import timber.log.Timber;

public final class BannerAdManager {

    /**
     * The switch in loadNextBanner maps BANNER_NATIVE_TYPE to the MoPub native banner and
     * BANNER_MOPUB_TYPE to the Max banner.
     */
    private static final String BANNER_NATIVE_TYPE = "BANNER_NATIVE_TYPE";
    private static final String BANNER_MOPUB_TYPE = "BANNER_MOPUB_TYPE";
    private static final String BANNER_OFFICIAL_TYPE = "BANNER_OFFICIAL_TYPE";
    private Activity activity;
    private View mopubView;
    private AdBanner officialBanner;
    private MaxAdView maxAdView;
    private MaxBannerProvider maxAdProvider;

    private Runnable mopubRefreshTask;
    private Runnable officialRefreshTask;

    private String[] bannerTypes = new String[] { BANNER_NATIVE_TYPE, BANNER_MOPUB_TYPE, BANNER_OFFICIAL_TYPE };
    /**
     * Index of the next source to try; the waterfall and both refresh tasks share it.
     */
    private int typeIndex = 0;

    public BannerAdManager(@NonNull Activity activity) {
        this.activity = activity;
        this.maxAdProvider = new MaxBannerProvider();
    }

    private void loadMaxBanner(BannerAdContainer adContainer, String placement) {
        if (activity == null) {
            return;
        }
        if (maxAdView != null) {
            // The previous Max view is destroyed before a new one is built, so only one is live at
            // a time.
            maxAdView.destroy();
        }
        MaxBannerProvider.BannerBuilder builder = maxAdProvider.createBuilder(activity);
        builder.setListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                super.onAdLoaded(maxAd);
                AdTracker.trackMaxBannerLoaded(placement);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                super.onAdLoadFailed(adUnitId, errorCode);
                // The container is emptied only if the failed view had been attached;
                // removeAllViews also drops the placeholder image.
                if (maxAdView != null && maxAdView.getParent() != null) {
                    adContainer.removeAllViews();
                }
                loadNextBanner(adContainer, placement);
            }
        });
        maxAdView = builder.build();
        // A null view from the builder counts as a failure and moves straight to the next source.
        if (maxAdView == null) {
            loadNextBanner(adContainer, placement);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            adContainer.addView(maxAdView, params);
            maxAdView.loadAd();
        }
    }

    private void loadMopubBanner(BannerAdContainer adContainer, String placement) {
        if (activity == null) {
            return;
        }
        MoPubSdkManager.getInstance().showNativeBannerAd(activity, adView -> {
            // A null view means MoPub had no ad, so the waterfall moves on.
            if (adView != null) {
                mopubView = adView;
                AdTracker.trackNativeBannerLoaded(placement);
                adContainer.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                adContainer.hideImage();
                // The task is created once and reused, so removeCallbacks can match the instance
                // that was posted.
                if (mopubRefreshTask == null) {
                    mopubRefreshTask = () -> {
                        if (activity == null || mopubView == null) {
                            return;
                        }
                        adContainer.removeAllViews();
                        mopubView.removeCallbacks(mopubRefreshTask);
                        mopubView = null;
                        typeIndex = 0;
                        loadNextBanner(adContainer, placement);
                    };
                }
                // Posted on the ad view: after 30 seconds the container is emptied and loading
                // restarts from the first source.
                mopubView.postDelayed(mopubRefreshTask, 30000);
            } else {
                loadNextBanner(adContainer, placement);
            }
        });
    }

    private void loadOfficialBanner(BannerAdContainer adContainer, String placement) {
        if (activity == null) {
            return;
        }
        officialBanner = new AdBanner(adContainer.getContext());
        adContainer.addView(officialBanner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer.hideImage();
        officialBanner.showOfficialBanner();
        if (officialRefreshTask == null) {
            officialRefreshTask = () -> {
                if (activity == null || officialBanner == null) {
                    return;
                }
                Timber.d("banner official refresh");
                adContainer.removeAllViews();
                officialBanner.releaseBanner();
                officialBanner.removeCallbacks(officialRefreshTask);
                officialBanner = null;
                typeIndex = 0;
                loadNextBanner(adContainer, placement);
            };
        }
        // The official banner refreshes sooner, after 10 seconds, and restarts the waterfall the
        // same way.
        officialBanner.postDelayed(officialRefreshTask, 10000);
        AdTracker.trackOfficialBannerShown(placement);
    }

    // Tries the next banner source in order; unknown types fall back to the official banner.
    private void loadNextBanner(BannerAdContainer adContainer, String placement) {
        // Once typeIndex passes the last entry, this does nothing and the container keeps whatever
        // it shows.
        if (typeIndex < bannerTypes.length) {
            String bannerType = bannerTypes[typeIndex];
            switch (bannerType) {
                case BANNER_NATIVE_TYPE:
                    typeIndex += 1;
                    loadMopubBanner(adContainer, placement);
                    break;
                case BANNER_MOPUB_TYPE:
                    typeIndex += 1;
                    loadMaxBanner(adContainer, placement);
                    break;
                case BANNER_OFFICIAL_TYPE:
                // Any unknown string in bannerTypes also loads the official banner.
                default:
                    typeIndex += 1;
                    loadOfficialBanner(adContainer, placement);
                    break;
            }
        }
    }

    public void loadBanner(BannerAdContainer adContainer, String placement) {
        AdTracker.trackBannerRequest(placement);
        // Resetting the index lets a repeated call start again from the first source.
        typeIndex = 0;
        loadNextBanner(adContainer, placement);
    }

    /**
     * Cancels pending refreshes, destroys Max ads through the provider and nulls activity, so
     * loaders reached from callbacks still in flight return early.
     */
    public void release() {
        if (officialBanner != null) {
            officialBanner.removeCallbacks(officialRefreshTask);
            officialBanner.releaseBanner();
            officialBanner = null;
        }
        officialRefreshTask = null;

        if (mopubView != null) {
            mopubView.removeCallbacks(mopubRefreshTask);
            mopubView = null;
        }

        if (maxAdProvider != null) {
            maxAdProvider.destroyAll();
            maxAdProvider = null;
        }
        mopubRefreshTask = null;
        activity = null;
    }

    public void setBannerTypes(String[] bannerTypes) {
        // The array is used as given. Changing it mid-waterfall applies from the current
        // typeIndex, and loadBanner restarts at 0.
        this.bannerTypes = bannerTypes;
    }
}
