/*
 * Shows the big bonus title and explanation in the shared message layout, with a single confirm
 * button that only dismisses it.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.unitygame.databinding.DialogMessageBinding;

/**
 * Tells how the big bonus of the game screen is collected.
 */
@Route(path = "/unity_match_game/big_bonus_dialog")
public class BigBonusDialog extends BaseDialogFragment<NoViewModel, DialogMessageBinding> {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_message;
    }

    @Override
    protected void bindViews(View view) {
        mDataBinding.title.setText(R.string.big_bonus_title);
        mDataBinding.message.setText(R.string.big_bonus_message);
        listenOnClick(mDataBinding.confirm, v -> safeDismiss());
    }
}
