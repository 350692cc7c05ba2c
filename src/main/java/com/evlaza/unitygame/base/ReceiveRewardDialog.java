/*
 * Reads the reward and the source from the arguments set through the route, logs an impression,
 * then fills a message dialog. A cash reward is shown as currency; otherwise the joy count is
 * shown in compact form. The video button appears only when the host set an ad action before the
 * views bind and a treasure box video remains today.
 */
package com.evlaza.unitygame.base;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.callback.ResultCallback;
import com.evlaza.model.ad.types.RewardInfo;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.databinding.DialogMessageBinding;
import com.evlaza.unitygame.utils.NumberFormatUtils;
import com.evlaza.unitygame.widget.ad.AdShowRules;
import com.evlaza.unitygame.widget.analytics.AnalyticsTracker;

/**
 * Shows a reward ("reward_info") from a source ("source"). While treasure box videos are left
 * today, its video button offers more coins: joy from 1 to 20 as is, else 50. Tapping it uses a
 * video, reports the coins to the ad action and closes.
 */
@Route(path = "/receive_reward/dialog")
public class ReceiveRewardDialog extends BaseDialogFragment<NoViewModel, DialogMessageBinding> {
    /**
     * Checked once, when the views bind; setting it later does not make the video button appear.
     */
    private ResultCallback<Integer> mAdObtainAction;

    public void setAdObtainAction(ResultCallback<Integer> adObtainAction) {
        mAdObtainAction = adObtainAction;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_message;
    }

    @Override
    public void firebaseStatisticImpression() {
        AnalyticsTracker.logEvent("custom_dialog_impressions", requireArguments().getString("source"));
    }

    @Override
    protected void bindViews(View view) {
        firebaseStatisticImpression();
        // requireArguments throws when the dialog has no arguments, and the reward must be present
        // under "reward_info".
        RewardInfo reward = requireArguments().getParcelable("reward_info");
        mDataBinding.title.setText(R.string.receive_reward_title);
        // Cash takes precedence: a reward with cash 0 shows the joy line, while a reward with cash
        // 2 shows the currency symbol and the formatted balance, even if it also carries joy.
        mDataBinding.message.setText(reward.rewardCash() > 0
            ? App.getInstance().getCurrencySymbol() + NumberFormatUtils.formatBalance(reward.rewardCash())
            : getString(R.string.receive_reward_joy, NumberFormatUtils.formatCompactCount(reward.rewardJoy())));
        listenOnClick(mDataBinding.confirm, v -> safeDismiss());
        if (mAdObtainAction != null && AdShowRules.getTreasureBoxAdLeftCount() > 0) {
            // The coin count is read from videoJoy when the views bind. The same number shown on
            // the button is the one passed to the ad action on tap.
            int coins = reward.videoJoy();
            mDataBinding.cancel.setText(getString(R.string.receive_reward_video, coins));
            mDataBinding.cancel.setVisibility(View.VISIBLE);
            listenOnClick(mDataBinding.cancel, v -> {
                // The video counter is used up before the action runs, so it is spent even if the
                // action fails.
                AdShowRules.consumeTreasureBoxAdCount();
                mAdObtainAction.onResult(coins);
                safeDismiss();
            });
        }
    }
}
