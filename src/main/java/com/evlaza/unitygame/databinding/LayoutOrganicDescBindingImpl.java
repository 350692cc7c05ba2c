/*
 * Maps the organic description layout into two slots, the root at 0 and the close text at 1, and
 * binds nothing else. Parent bindings call its invalidate, pending and execute methods as part of
 * their own passes.
 */
package com.evlaza.unitygame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bubble.sort.golden.R;

public class LayoutOrganicDescBindingImpl extends LayoutOrganicDescBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOrganicDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private LayoutOrganicDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        // Clears the root's layout tag after mapping, then attaches this binding to the root so it
        // can be looked up from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public synchronized void invalidateAll() {
        // One flag bit is enough because the layout has no variables; it stays set until
        // executeBindings clears it.
        mDirtyFlags = 0x1L;
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return mDirtyFlags != 0;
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
        // Nothing is bound, so the pass only resets the flag, which makes hasPendingBindings
        // false.
        mDirtyFlags = 0;
    }
}
