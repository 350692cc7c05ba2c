/*
 * Rebuilds a horizontal row of equal-width text cells each time setLevelRewards is called,
 * removing the old cells first. setMissOrRewardNone must be called before setLevelRewards, because
 * the flag is read only while the cells are built.
 */
package com.evlaza.common.widget.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bubble.sort.golden.R;
import com.evlaza.model.plugin_game.types.GameLevelReward;

import java.util.List;

/**
 * A row of level rewards: one cell per level with its number and its chest or joy. Levels up to
 * the current one are reached, except the current one after a miss or an empty reward.
 */
public class LevelRewardView extends LinearLayout {
    private boolean mMissOrRewardNone;

    public LevelRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMissOrRewardNone(boolean missOrRewardNone) {
        mMissOrRewardNone = missOrRewardNone;
    }

    public void setLevelRewards(List<GameLevelReward> rewards, int currentLevelIndex) {
        removeAllViews();
        for (GameLevelReward reward : rewards) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
            // Levels are zero-based in the data and shown one-based, so level 0 reads as 1.
            cell.setText(getContext().getString(R.string.level_reward_cell, reward.level() + 1,
                reward.isChest() ? getContext().getString(R.string.level_reward_chest) : String.valueOf(reward.rewardAmount())));
            // && binds tighter than ||. Example: with current index 2 and the flag off, levels 0,
            // 1 and 2 are colored; with the flag on, only 0 and 1 are.
            boolean reached = reward.level() < currentLevelIndex || reward.level() == currentLevelIndex && !mMissOrRewardNone;
            cell.setBackgroundColor(reached ? Color.rgb(230, 160, 0) : Color.GRAY);
            // Width 0 with weight 1 gives every cell an equal share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(2, 0, 2, 0);
            addView(cell, params);
        }
    }
}
