/*
 * Shows the lucky bag rule text, with the max_progress argument formatted into it, and a confirm
 * button that dismisses.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.unitygame.databinding.DialogMessageBinding;

/**
 * Tells how many minutes of play ("max_progress") fill the lucky bag.
 */
@Route(path = "/main/lucky_bag_rule_dialog")
public class LuckyBagRuleDialog extends BaseDialogFragment<NoViewModel, DialogMessageBinding> {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_message;
    }

    @Override
    protected void bindViews(View view) {
        mDataBinding.title.setText(R.string.lucky_bag_title);
        // A missing max_progress key reads as 0 and is shown as 0; no arguments at all make
        // requireArguments throw.
        mDataBinding.message.setText(getString(R.string.lucky_bag_rule, requireArguments().getInt("max_progress")));
        listenOnClick(mDataBinding.confirm, v -> safeDismiss());
    }
}
