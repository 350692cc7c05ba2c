/*
 * Inflation maps the reward screen into seventeen slots: the root FrameLayout at 0, fifteen views
 * with ids at 1 to 15 and the included organic description at 16. The constructor hands these to
 * the base class and marks the screen dirty; invalidation, pending checks and execution then
 * cascade to the included binding. Setting the view model marks a bit, announces the change and
 * requests a rebind. executeBindings, however, writes nothing to this layout's views and only
 * refreshes the child.
 */
package com.evlaza.unitygame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bubble.sort.golden.R;

/**
 * Binding for fragment_unity_reward: its views by id and the organic description included under
 * the root; the view model variable feeds no view.
 */
public class FragmentUnityRewardBindingImpl extends FragmentUnityRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 matches the slot count given to mapBindings; setIncludes records that the included
        // layout sits under slot 0 and fills slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
            new String[] {"layout_organic_desc"},
            new int[] {16},
            new int[] {R.layout.layout_organic_desc});
        // The numbers are slot indexes, not on-screen order; the constructor's casts read these
        // same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.extra_content, 3);
        sViewsWithIds.put(R.id.joy_reward, 4);
        sViewsWithIds.put(R.id.cash_reward, 5);
        sViewsWithIds.put(R.id.game_reward_view, 6);
        sViewsWithIds.put(R.id.ad_reward, 7);
        sViewsWithIds.put(R.id.start_icon, 8);
        sViewsWithIds.put(R.id.ad_reward_button, 9);
        sViewsWithIds.put(R.id.reward_box_lottie, 10);
        sViewsWithIds.put(R.id.remain_time, 11);
        sViewsWithIds.put(R.id.organic_tip, 12);
        sViewsWithIds.put(R.id.ad_container, 13);
        sViewsWithIds.put(R.id.lottie, 14);
        sViewsWithIds.put(R.id.close, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUnityRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentUnityRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot; for example, slot 13 is the banner
        // container and slot 16 the nested binding.
        super(bindingComponent, root, 0
            , (com.evlaza.unitygame.widget.ad.BannerAdContainer) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (com.evlaza.common.widget.customview.LevelRewardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.evlaza.unitygame.databinding.LayoutOrganicDescBinding) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no id, so it is kept privately from slot 0; clearing its tag frees the
        // layout tag mapBindings read.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated together with this screen; without this call a full refresh
        // would not rebind the included layout.
        organicDesc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this layout's flags under the lock first, then asks the child, so a pending
        // change in either one counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return organicDesc.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 10 is the variable id routed to the view model; anything else returns false so the
        // caller knows it was not handled.
        if (10 == variableId) {
            setViewmodel((com.evlaza.unitygame.controller.unity_match_game.viewmodel.UnityMatchGameViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable com.evlaza.unitygame.controller.unity_match_game.viewmodel.UnityMatchGameViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The notice goes out before the rebind is requested, so property observers learn of the
        // new model right away.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pass after this layout's flags are cleared and outside the lock, so one
        // pass on the screen also refreshes the included layout.
        organicDesc.executePendingBindings();
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null (cleared on init state)
    flag mapping end*/
}
