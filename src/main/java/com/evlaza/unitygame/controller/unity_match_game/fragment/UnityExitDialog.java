/*
 * Shows the content argument with a confirm and a Cancel button in the message layout; no title is
 * set. Confirm dismisses and then runs the exit action the caller set, Cancel only dismisses.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.functions.ExitCallback;
import com.evlaza.unitygame.databinding.DialogMessageBinding;

/** Shows its "content"; confirm closes and runs the exit action, cancel closes. */
@Route(path = "/unity_match_game/exit_dialog")
public class UnityExitDialog extends BaseDialogFragment<NoViewModel, DialogMessageBinding> {

    /**
     * Kept only on this instance, so setExitAction must be called before confirm is tapped.
     */
    private ExitCallback mExitAction;

    public void setExitAction(ExitCallback exitAction) {
        mExitAction = exitAction;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_message;
    }

    @Override
    protected void bindViews(View view) {
        mDataBinding.message.setText(requireArguments().getString("content"));
        mDataBinding.cancel.setText(android.R.string.cancel);
        mDataBinding.cancel.setVisibility(View.VISIBLE);
        listenOnClick(mDataBinding.confirm, v -> {
            // Dismissal comes first, so the exit action runs with the dialog already closing.
            safeDismiss();
            mExitAction.call();
        });
        listenOnClick(mDataBinding.cancel, v -> safeDismiss());
    }
}
