/*
 * A text button that shows stored progress against a maximum, advanced by a main-thread timer. The
 * host must call resume when play starts and pause or release when it stops; nothing here starts
 * the timer on its own. Progress lives in the preferences, so it carries over between screens and
 * launches, while the maximum is held only in memory.
 */
package com.evlaza.common.widget.customview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.bubble.sort.golden.R;
import com.evlaza.common.utils.model.SpHelper;

/**
 * The lucky bag button of the game screen. While the screen is started, each minute of play adds
 * one to the stored progress ("lucky_bag_progress") up to the maximum; the button shows both.
 */
public class LuckyBagFloatView extends AppCompatTextView {
    private static final String KEY_PROGRESS = "lucky_bag_progress";
    private static final long MINUTE = 60_000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    /**
     * Zero until setMaxProgress is called. A tick before then writes 0, because min caps progress
     * at the maximum.
     */
    private int mMaxProgress;

    public LuckyBagFloatView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * "IN" gets the saffron bag, every other region the green one.
     */
    public void setUserRegion(String region) {
        setBackgroundColor(TextUtils.equals(region, "IN") ? Color.rgb(230, 120, 20) : Color.rgb(30, 140, 70));
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        refreshProgress();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void refreshProgress() {
        setText(getContext().getString(R.string.lucky_bag_progress, SpHelper.getInt(KEY_PROGRESS, 0), mMaxProgress));
    }

    public void resume() {
        // Removing first keeps a repeated resume from queuing two timers. The first tick comes a
        // full minute later, so a partial minute is not counted.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, MINUTE);
    }

    public void pause() {
        mHandler.removeCallbacks(mTick);
    }

    public void release() {
        pause();
    }

    private void tick() {
        // Example: a stored 9 with maximum 10 becomes 10, and stays 10 on later ticks.
        SpHelper.putInt(KEY_PROGRESS, Math.min(SpHelper.getInt(KEY_PROGRESS, 0) + 1, mMaxProgress));
        refreshProgress();
        // Each tick schedules the next, so counting goes on until pause removes it.
        mHandler.postDelayed(mTick, MINUTE);
    }
}
