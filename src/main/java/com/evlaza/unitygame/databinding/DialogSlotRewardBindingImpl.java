/*
 * Builds the slot reward dialog's binding by mapping its views and the included organic
 * description into nine slots. Invalidation, pending checks and execution are then forwarded to
 * the child binding, so one call on the dialog covers both layouts. The dialog itself binds no
 * variables, so its own pass only clears its flag.
 */
package com.evlaza.unitygame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.evlaza.unitygame.widget.ad.AdButtonView;

import com.bubble.sort.golden.R;

public class DialogSlotRewardBindingImpl extends DialogSlotRewardBinding {
    /**
     * Nine slots: the root at 0, the seven views with ids at 1 to 7 and the include at 8;
     * setIncludes records that the include sits under slot 0 and fills slot 8.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"layout_organic_desc"}, new int[] {8},
            new int[] {R.layout.layout_organic_desc});
        sViewsWithIds.put(R.id.lottie, 1);
        sViewsWithIds.put(R.id.top_img, 2);
        sViewsWithIds.put(R.id.reward_box_lottie, 3);
        sViewsWithIds.put(R.id.reward_amount, 4);
        sViewsWithIds.put(R.id.ad_button, 5);
        sViewsWithIds.put(R.id.button, 6);
        sViewsWithIds.put(R.id.organic_tip, 7);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSlotRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogSlotRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AdButtonView) bindings[5]
            , (TextView) bindings[6]
            , (LottieAnimationView) bindings[1]
            , (LayoutOrganicDescBinding) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (LottieAnimationView) bindings[3]
            , (ImageView) bindings[2]
            );
        // Clears the layout tag that mapBindings read from the root so the tag is free again, then
        // attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The whole method holds the lock, so marking dirty, invalidating the child and requesting a
     * rebind happen as one step.
     */
    @Override
    public synchronized void invalidateAll() {
        mDirtyFlags = 0x1L;
        organicDesc.invalidateAll();
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        // Reports pending work if either this layout or the included one still has unbound
        // changes.
        return mDirtyFlags != 0 || organicDesc.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected synchronized void executeBindings() {
        mDirtyFlags = 0;
        // The child runs inside the parent's pass, so one executePendingBindings call on the
        // dialog refreshes both layouts.
        organicDesc.executePendingBindings();
    }
}
