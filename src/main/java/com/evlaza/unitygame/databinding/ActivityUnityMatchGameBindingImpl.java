/*
 * Inflation maps each view with an id to a fixed slot, passes the slots to the base constructor
 * and marks the binding dirty. executeBindings then only clears the flags, because no expression
 * reads the view model. setViewmodel, invalidateAll and executeBindings share mDirtyFlags under
 * the binding's own lock.
 */
package com.evlaza.unitygame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bubble.sort.golden.R;

/**
 * Binding for activity_unity_match_game: its views by id; the view model variable feeds no view.
 */
public class ActivityUnityMatchGameBindingImpl extends ActivityUnityMatchGameBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so mapBindings is
     * asked for 6 slots: the root plus these five.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_view, 1);
        sViewsWithIds.put(R.id.bonus_block, 2);
        sViewsWithIds.put(R.id.bonus_num, 3);
        sViewsWithIds.put(R.id.big_bonus, 4);
        sViewsWithIds.put(R.id.ad_container, 5);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUnityMatchGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    /**
     * The casts pick each view by its slot from sViewsWithIds, not by field order; the root
     * RelativeLayout sits at slot 0.
     */
    private ActivityUnityMatchGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evlaza.unitygame.widget.ad.BannerAdContainer) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the layout tag that mapBindings read from the root. setRootTag then attaches this
        // binding to the root view, and invalidateAll schedules the first pass.
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 10 is the variable id this binding routes to its view model; any other id returns false
        // so the caller knows it was not handled.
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
        // The change is announced to property observers before the rebind is requested, even
        // though no view reads the model.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock is taken only to reset the flags; there is nothing to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null (cleared on init state)
    flag mapping end*/
}
