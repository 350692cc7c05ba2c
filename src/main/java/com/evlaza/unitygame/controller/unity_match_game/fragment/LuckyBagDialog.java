/*
 * Shows the full lucky bag message with an Open button that runs the action the caller set and
 * then dismisses the dialog.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.functions.ExitCallback;
import com.evlaza.unitygame.databinding.DialogMessageBinding;

/**
 * A full lucky bag: Open runs the open action and closes.
 */
@Route(path = "/main/lucky_bag_dialog")
public class LuckyBagDialog extends BaseDialogFragment<NoViewModel, DialogMessageBinding> {
    /**
     * Kept only on this instance, so setOpenAction must be called before Open is tapped; a null
     * action throws at the tap.
     */
    private ExitCallback mOpenAction;

    public void setOpenAction(ExitCallback openAction) {
        mOpenAction = openAction;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_message;
    }

    @Override
    protected void bindViews(View view) {
        mDataBinding.title.setText(R.string.lucky_bag_title);
        mDataBinding.message.setText(R.string.lucky_bag_message);
        mDataBinding.confirm.setText(R.string.text_open);
        listenOnClick(mDataBinding.confirm, v -> {
            // The action runs before the dismissal, while the dialog is still attached;
            // UnityExitDialog does the reverse.
            mOpenAction.call();
            safeDismiss();
        });
    }
}
