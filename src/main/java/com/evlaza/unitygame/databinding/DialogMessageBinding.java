/*
 * Holds the four text views of a plain message dialog, each fixed once in the constructor by the
 * generated subclass; it declares no variables, so callers work with the views directly.
 */
package com.evlaza.unitygame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the dialog_message layout, the plain dialogs' title, message and two buttons.
 */
public abstract class DialogMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Views come in alphabetical order: cancel, confirm, message, title.
   */
  protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView confirm, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.title = title;
  }
}
