/*
 * Builds the invite code screen's binding. The root LinearLayout and five views with ids are
 * mapped into six slots and handed to the base class, and the view model is only kept as a field.
 * Dirty flags start fully set, are narrowed to one bit by invalidateAll during construction and
 * are cleared by executeBindings, which writes nothing to the views.
 */
package com.evlaza.unitygame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bubble.sort.golden.R;

/**
 * Binding for the invite code layout: it maps the views with ids and holds the view model; the
 * layout binds no expressions.
 */
public class FragmentInviteCodeBindingImpl extends FragmentInviteCodeBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These numbers decide which array entry each view lands in; slot 0 stays the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.input_layout, 2);
        sViewsWithIds.put(R.id.invite_code, 3);
        sViewsWithIds.put(R.id.skip, 4);
        sViewsWithIds.put(R.id.float_button, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInviteCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the base constructor's alphabetical parameter order: float button, input
     * layout, invite code, skip, toolbar, read from slots 5, 2, 3, 4 and 1.
     */
    private FragmentInviteCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.evlaza.common.widget.customview.TitleBar) bindings[1]
            );
        // The root has no id, so the binding keeps it privately from slot 0 and clears the layout
        // tag mapBindings read from it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags is declared at the end of the class, but as an instance field initializer it
        // is already set before this constructor body runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Holds the lock only while reading the flags; any nonzero bit means a pass is due.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id routed to the view model; any other id reports false.
        if (10 == variableId) {
            setViewmodel((com.evlaza.unitygame.controller.invite.viewmodel.InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model; it sets no dirty bit, announces no property change and requests no
     * rebind.
     */
    @Override
    public void setViewmodel(@Nullable com.evlaza.unitygame.controller.invite.viewmodel.InviteViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting under the lock keeps the reset atomic with concurrent invalidateAll calls.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null (cleared on init state)
    flag mapping end*/
}
