/*
 * Declares the views of the game options screen along with a nullable GameOptionsViewModel slot. A
 * generated subclass supplies every view once through the constructor and implements setViewmodel.
 * Because the fields are final, their references never change after construction.
 */
package com.evlaza.unitygame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evlaza.common.widget.customview.OptionItemLayout;
import com.evlaza.common.widget.customview.ShapeTextView;
import com.evlaza.unitygame.controller.game_options.viewmodel.GameOptionsViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FragmentGameOptionsBinding extends ViewDataBinding {
  public final SimpleDraweeView avatar;
  public final TextView cashBalance;
  public final ShapeTextView copyCode;
  public final OptionItemLayout customer;
  public final OptionItemLayout inviteCode;
  public final TextView joyBalance;
  public final OptionItemLayout joySpin;
  public final ShapeTextView loginButton;
  public final OptionItemLayout offerWall;
  public final FrameLayout parent;
  public final OptionItemLayout scratchCard;
  /**
   * A plain View, not a text or option widget, so only generic View methods apply to it.
   */
  public final View topBg;
  public final OptionItemLayout withdraw;

  @Bindable
  protected GameOptionsViewModel mViewmodel;

  /**
   * Views arrive in alphabetical field order, from avatar to withdraw, not in layout order; the
   * subclass must pass them from its slots in exactly this order.
   */
  protected FragmentGameOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView cashBalance, ShapeTextView copyCode,
      OptionItemLayout customer, OptionItemLayout inviteCode, TextView joyBalance,
      OptionItemLayout joySpin, ShapeTextView loginButton, OptionItemLayout offerWall,
      FrameLayout parent, OptionItemLayout scratchCard, View topBg, OptionItemLayout withdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cashBalance = cashBalance;
    this.copyCode = copyCode;
    this.customer = customer;
    this.inviteCode = inviteCode;
    this.joyBalance = joyBalance;
    this.joySpin = joySpin;
    this.loginButton = loginButton;
    this.offerWall = offerWall;
    this.parent = parent;
    this.scratchCard = scratchCard;
    this.topBg = topBg;
    this.withdraw = withdraw;
  }

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public GameOptionsViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable GameOptionsViewModel viewmodel);
}
