/*
 * Offers a game gift bag in the message layout and, on Open, hands the claim to the hosting
 * UnityMatchGameActivity before dismissing. The game_level argument picks the call: -1 claims the
 * newbie reward, any other value uploads that level. Binding the views also logs an impression
 * named by the type argument.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.unitygame.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.unitygame.databinding.DialogMessageBinding;
import com.evlaza.unitygame.widget.analytics.AnalyticsTracker;

/**
 * A gift bag of the game ("type"): opening it claims the newbie reward for "game_level" -1, or the
 * reward of that chest level.
 */
@Route(path = "/plugin_float/game_gift_bag_fragment")
public class GameGiftBagDialog extends BaseDialogFragment<NoViewModel, DialogMessageBinding> {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_message;
    }

    @Override
    public void firebaseStatisticImpression() {
        // requireArguments throws when the dialog was created without arguments.
        AnalyticsTracker.logEvent("custom_dialog_impressions", requireArguments().getString("type"));
    }

    @Override
    protected void bindViews(View view) {
        firebaseStatisticImpression();
        // Read once when the views bind and captured by the click handler; an absent key reads as
        // 0, which takes the level branch.
        int level = requireArguments().getInt("game_level");
        mDataBinding.title.setText(R.string.gift_bag_title);
        mDataBinding.message.setText(R.string.gift_bag_message);
        mDataBinding.confirm.setText(R.string.text_open);
        listenOnClick(mDataBinding.confirm, v -> {
            // The cast ties this dialog to UnityMatchGameActivity; over any other activity the tap
            // throws ClassCastException.
            UnityMatchGameActivity activity = (UnityMatchGameActivity) requireActivity();
            if (level == -1) {
                activity.getNewbieReward();
            } else {
                activity.uploadGameLevel(level);
            }
            safeDismiss();
        });
    }
}
