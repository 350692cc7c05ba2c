/*
 * Declares the match-game screen's views that carry ids, plus a nullable view model slot. A
 * generated subclass fills the view fields once from the inflated layout and implements
 * setViewmodel. Because the fields are final and set in the constructor, callers can use them as
 * soon as inflation ends.
 */
package com.evlaza.unitygame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evlaza.unitygame.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.unitygame.widget.ad.BannerAdContainer;

/**
 * Base binding for the activity_unity_match_game layout: its views with ids and the
 * UnityMatchGameViewModel variable.
 */
public abstract class ActivityUnityMatchGameBinding extends ViewDataBinding {
  @NonNull
  public final BannerAdContainer adContainer;

  @NonNull
  public final TextView bigBonus;

  @NonNull
  public final LinearLayout bonusBlock;

  @NonNull
  public final TextView bonusNum;

  @NonNull
  public final FrameLayout gameView;

  @NonNull
  public final RelativeLayout parent;

  @Bindable
  protected UnityMatchGameViewModel mViewmodel;

  /**
   * Views arrive in alphabetical field order; the subclass must pass them in the same order from
   * its mapped slots.
   */
  protected ActivityUnityMatchGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerAdContainer adContainer, TextView bigBonus, LinearLayout bonusBlock, TextView bonusNum,
      FrameLayout gameView, RelativeLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.bigBonus = bigBonus;
    this.bonusBlock = bonusBlock;
    this.bonusNum = bonusNum;
    this.gameView = gameView;
    this.parent = parent;
  }

  @Nullable
  public UnityMatchGameViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable UnityMatchGameViewModel viewmodel);
}
