/*
 * Offers two ways to bind the current account by calling the hosting BaseLoginActivity: Facebook
 * on the confirm button, Google on the cancel button. Each sign-in gets true and safeDismiss as
 * its callback, while LoginFragment's buttons pass false and no callback.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.unitygame.base.BaseLoginActivity;
import com.evlaza.unitygame.databinding.DialogMessageBinding;

/**
 * Binds the signed-in guest's account to Facebook or Google.
 */
@Route(path = "/unity_match_game/login_dialog")
public class LoginDialog extends BaseDialogFragment<NoViewModel, DialogMessageBinding> {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_message;
    }

    @Override
    protected void bindViews(View view) {
        // A host that is not a BaseLoginActivity makes this cast throw as soon as the views bind.
        BaseLoginActivity<?, ?> activity = (BaseLoginActivity<?, ?>) requireActivity();
        mDataBinding.title.setText(R.string.login_bind_title);
        mDataBinding.message.setText(R.string.login_bind_message);
        mDataBinding.confirm.setText(R.string.login_facebook);
        mDataBinding.cancel.setText(R.string.login_google);
        // The shared layout's cancel button becomes the second sign-in choice.
        mDataBinding.cancel.setVisibility(View.VISIBLE);
        listenOnClick(mDataBinding.confirm, v -> activity.signInWithFacebook(true, this::safeDismiss));
        listenOnClick(mDataBinding.cancel, v -> activity.signInWithGoogle(true, this::safeDismiss));
    }
}
