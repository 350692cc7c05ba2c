/*
 * Declares the typed view references for the fragment_invite_code layout: a floating action
 * button, a TextInputLayout with its EditText, a skip TextView and a TitleBar, plus a bindable
 * InviteViewModel slot. The static inflate and bind helpers all resolve to ViewDataBinding with
 * that one layout id, and storing the view model is left to the abstract setViewmodel.
 */
package com.evlaza.unitygame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bubble.sort.golden.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evlaza.common.widget.customview.TitleBar;
import com.evlaza.unitygame.controller.invite.viewmodel.InviteViewModel;

public abstract class FragmentInviteCodeBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton floatButton;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final EditText inviteCode;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TitleBar toolbar;

  @Bindable
  protected InviteViewModel mViewmodel;

  /**
   * Callers must pass the views in this parameter order, because each one is stored directly into
   * the field of the same position; _localFieldCount goes to the base class unchanged.
   */
  protected FragmentInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatButton, TextInputLayout inputLayout, EditText inviteCode,
      TextView skip, TitleBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatButton = floatButton;
    this.inputLayout = inputLayout;
    this.inviteCode = inviteCode;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, always with fragment_invite_code.
    return ViewDataBinding.<FragmentInviteCodeBinding>inflateInternal(inflater, R.layout.fragment_invite_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInviteCodeBinding>inflateInternal(inflater, R.layout.fragment_invite_code, null, false, component);
  }

  public static FragmentInviteCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInviteCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the fragment_invite_code layout.
    return (FragmentInviteCodeBinding)bind(component, view, R.layout.fragment_invite_code);
  }

  @Nullable
  public InviteViewModel getViewmodel() {
    // Returns the last stored view model, or null before setViewmodel is called.
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable InviteViewModel viewmodel);
}
