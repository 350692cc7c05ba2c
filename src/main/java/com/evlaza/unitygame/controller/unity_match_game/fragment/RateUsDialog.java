/*
 * Asks the user to rate the app: Rate opens the store page and dismisses, Later only dismisses.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.unitygame.databinding.DialogMessageBinding;
import com.evlaza.unitygame.utils.StoreUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for a rating once: showing it sets has_show_rate_dialog. Rate opens the store page.
 */
@Route(path = "/dialog/rate_us")
public class RateUsDialog extends BaseDialogFragment<NoViewModel, DialogMessageBinding> {
    @Inject
    EventBus mBus;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_message;
    }

    @Override
    protected void bindViews(View view) {
        // Written when the views bind, before any choice, so the dialog counts as shown however it
        // is closed.
        SpHelper.putBoolean("has_show_rate_dialog", true);
        mDataBinding.title.setText(R.string.rate_title);
        mDataBinding.message.setText(R.string.rate_message);
        mDataBinding.confirm.setText(R.string.rate_now);
        mDataBinding.cancel.setText(R.string.text_later);
        // The shared layout's cancel button serves as Later.
        mDataBinding.cancel.setVisibility(View.VISIBLE);
        listenOnClick(mDataBinding.confirm, v -> {
            // The store page opens before the dismissal, while the dialog's context is still
            // attached.
            StoreUtils.openStorePage(requireContext());
            safeDismiss();
        });
        listenOnClick(mDataBinding.cancel, v -> safeDismiss());
    }
}
