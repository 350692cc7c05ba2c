/*
 * Declares every view with an id on the reward screen, the included organic description as a
 * nested binding, and a nullable UnityMatchGameViewModel slot. The generated subclass passes all
 * sixteen views once through the constructor, so each field is final and ready as soon as
 * inflation ends. setViewmodel is left to that subclass.
 */
package com.evlaza.unitygame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evlaza.common.widget.customview.LevelRewardView;
import com.evlaza.unitygame.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.unitygame.widget.ad.BannerAdContainer;

/**
 * Base binding for the fragment_unity_reward layout: its views with ids, the included organic
 * description and the UnityMatchGameViewModel variable.
 */
public abstract class FragmentUnityRewardBinding extends ViewDataBinding {
  @NonNull
  public final BannerAdContainer adContainer;

  @NonNull
  public final LinearLayout adReward;

  @NonNull
  public final TextView adRewardButton;

  @NonNull
  public final TextView cashReward;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView extraContent;

  @NonNull
  public final LevelRewardView gameRewardView;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView joyReward;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * A nested binding for the included layout; its own close text is reached through it and is
   * distinct from this screen's close field.
   */
  @NonNull
  public final LayoutOrganicDescBinding organicDesc;

  @NonNull
  public final TextView organicTip;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final LottieAnimationView rewardBoxLottie;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView title;

  @Bindable
  protected UnityMatchGameViewModel mViewmodel;

  /**
   * Parameters follow alphabetical field order and must stay in step with the subclass's casts,
   * which read each view from its slot.
   */
  protected FragmentUnityRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerAdContainer adContainer, LinearLayout adReward, TextView adRewardButton,
      TextView cashReward, TextView close, TextView extraContent, LevelRewardView gameRewardView,
      ImageView header, TextView joyReward, LottieAnimationView lottie,
      LayoutOrganicDescBinding organicDesc, TextView organicTip, TextView remainTime,
      LottieAnimationView rewardBoxLottie, ImageView startIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adReward = adReward;
    this.adRewardButton = adRewardButton;
    this.cashReward = cashReward;
    this.close = close;
    this.extraContent = extraContent;
    this.gameRewardView = gameRewardView;
    this.header = header;
    this.joyReward = joyReward;
    this.lottie = lottie;
    this.organicDesc = organicDesc;
    this.organicTip = organicTip;
    this.remainTime = remainTime;
    this.rewardBoxLottie = rewardBoxLottie;
    this.startIcon = startIcon;
    this.title = title;
  }

  /**
   * Null until the subclass's setViewmodel has run.
   */
  @Nullable
  public UnityMatchGameViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable UnityMatchGameViewModel viewmodel);
}
