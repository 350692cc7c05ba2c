/*
 * Sends the claim for one reward type to the game API and, once it succeeds, has the game view
 * model reload the signed-in user and both balances on the main thread. The view model comes from
 * the activity's store with the app's factory, so it is the same instance any other lookup on that
 * activity gets. A failed claim is dropped quietly and the shown balances stay as they were.
 */
package com.evlaza.unitygame.component.reward;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evlaza.common.utils.functions.RxErrorHandler;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Adds a reward the game granted to the user's balance (claim type 2 cash, 1 joy), then refreshes
 * the balances the game screen shows.
 */
public class RewardClaimer {
    private final FragmentActivity mActivity;
    private final int mClaimType;

    public RewardClaimer(FragmentActivity activity, int claimType) {
        mActivity = activity;
        mClaimType = claimType;
    }

    public void claim() {
        // The view model is looked up on every claim, so the activity must be far enough in its
        // life for its ViewModelStore to be usable.
        UnityMatchGameViewModel viewModel = new ViewModelProvider(mActivity, App.getInstance().getViewModelFactory())
            .get(UnityMatchGameViewModel.class);
        App.getInstance().getComponent().pluginGameApi().claimReward(mClaimType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> viewModel.doOnLogin(), RxErrorHandler.QUIET);
    }
}
