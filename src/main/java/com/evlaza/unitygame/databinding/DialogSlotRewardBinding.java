/*
 * Exposes the slot reward dialog's views, with the included organic description held as its own
 * nested binding, all assigned once by the generated subclass's constructor. Views inside the
 * included layout are reached through organicDesc rather than as fields here.
 */
package com.evlaza.unitygame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evlaza.unitygame.widget.ad.AdButtonView;

/**
 * Binding of dialog_slot_reward: the slot's won amount, its art and the video offer.
 */
public abstract class DialogSlotRewardBinding extends ViewDataBinding {
  @NonNull
  public final AdButtonView adButton;

  @NonNull
  public final TextView button;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * A child binding, not a view: the implementation forwards invalidation, pending checks and
   * execution to it so both layouts rebind together.
   */
  @NonNull
  public final LayoutOrganicDescBinding organicDesc;

  @NonNull
  public final TextView organicTip;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final LottieAnimationView rewardBoxLottie;

  @NonNull
  public final ImageView topImg;

  /**
   * Parameters follow alphabetical field order and must match the subclass's casts slot for slot.
   */
  protected DialogSlotRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdButtonView adButton, TextView button, LottieAnimationView lottie,
      LayoutOrganicDescBinding organicDesc, TextView organicTip, TextView rewardAmount,
      LottieAnimationView rewardBoxLottie, ImageView topImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adButton = adButton;
    this.button = button;
    this.lottie = lottie;
    this.organicDesc = organicDesc;
    this.organicTip = organicTip;
    this.rewardAmount = rewardAmount;
    this.rewardBoxLottie = rewardBoxLottie;
    this.topImg = topImg;
  }
}
