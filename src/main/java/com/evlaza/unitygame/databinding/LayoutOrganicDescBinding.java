/*
 * Holds the single close view of the included organic description, set once in the constructor;
 * parent bindings keep this as a nested field and drive its rebinding.
 */
package com.evlaza.unitygame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_organic_desc, the description of organic rewards that a reward dialog includes.
 */
public abstract class LayoutOrganicDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  protected LayoutOrganicDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
  }
}
