/*
 * Keeps the cash and joy balance texts, the copy-code label and the invite-code view's visibility
 * in step with four observables on a GameOptionsViewModel. Setting the view model, or a change in
 * any registered observable, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock, re-reads and re-registers only the observables
 * whose bits are set, and writes the derived values to the views. The constructor ends with
 * invalidateAll, so the first pass refreshes every view even before a view model is set. Every
 * read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.evlaza.unitygame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bubble.sort.golden.R;
import com.evlaza.unitygame.utils.NumberFormatUtils;

public class FragmentGameOptionsBindingImpl extends FragmentGameOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for slots 5 to 12. Slots 0 to 4 are not in
        // this table; mapBindings finds them through the layout's tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.withdraw, 7);
        sViewsWithIds.put(R.id.joy_spin, 8);
        sViewsWithIds.put(R.id.offer_wall, 9);
        sViewsWithIds.put(R.id.scratch_card, 10);
        sViewsWithIds.put(R.id.customer, 11);
        sViewsWithIds.put(R.id.loginButton, 12);
    }

    public FragmentGameOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each view index from 0 to 12 read in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGameOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching registration ids 0 to 3 used by
        // updateRegistration in executeBindings. Each cast needs the layout to hold a view of that
        // type at that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 4
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[3]
            , (com.evlaza.common.widget.customview.OptionItemLayout) bindings[11]
            , (com.evlaza.common.widget.customview.OptionItemLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.evlaza.common.widget.customview.OptionItemLayout) bindings[8]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[12]
            , (com.evlaza.common.widget.customview.OptionItemLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (com.evlaza.common.widget.customview.OptionItemLayout) bindings[10]
            , (android.view.View) bindings[5]
            , (com.evlaza.common.widget.customview.OptionItemLayout) bindings[7]
            );
        // Clearing the tags on the five tagged views removes the markers mapBindings used to find
        // them, which frees each view's tag for other use.
        this.cashBalance.setTag(null);
        this.copyCode.setTag(null);
        this.inviteCode.setTag(null);
        this.joyBalance.setTag(null);
        this.parent.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with only the init bit, which is
        // enough for the first pass to run every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the init bit. Every mask tested in executeBindings (0x31, 0x32, 0x34,
                // 0x38) contains it, so one pass refreshes all four views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by an observable change that has
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller knows this binding does not hold that variable.
        if (10 == variableId) {
            setViewmodel((com.evlaza.unitygame.controller.game_options.viewmodel.GameOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.evlaza.unitygame.controller.game_options.viewmodel.GameOptionsViewModel Viewmodel) {
        // A null view model is allowed; every observable read then becomes null, and
        // executeBindings falls back to 0, false or a null argument.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 is in every mask, so a new view model re-reads and re-registers all four
            // observables, replacing the listeners on the old ones.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration. Returning true tells the base class
        // that a rebind is needed; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMInviteCodeObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelMInputInviteCodeObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelMCashObservable((androidx.databinding.ObservableLong) object, fieldId);
            case 3 :
                return onChangeViewmodelMJoyBalance((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelMInviteCodeObservable(androidx.databinding.ObservableField<java.lang.String> ViewmodelMInviteCodeObservable, int fieldId) {
        // Only fieldId 0 counts as a change; any other id sets no bit and returns false. For
        // example, a set on the invite-code observable arrives with fieldId 0, sets bit 0x1, and
        // the 0x31 mask picks it up on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMInputInviteCodeObservable(androidx.databinding.ObservableBoolean ViewmodelMInputInviteCodeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMCashObservable(androidx.databinding.ObservableLong ViewmodelMCashObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMJoyBalance(androidx.databinding.ObservableLong ViewmodelMJoyBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock. A change that arrives
            // during this pass therefore sets a fresh bit and leads to another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once, so every branch of this pass uses the same instance even if
        // setViewmodel runs in the meantime.
        com.evlaza.unitygame.controller.game_options.viewmodel.GameOptionsViewModel viewmodel = mViewmodel;
        java.lang.String ViewmodelMInviteCodeObservableJavaLangStringViewmodelMInviteCodeObservableGetCopyCodeAndroidStringCopyInviteCodeViewmodelMInviteCodeObservableGet = null;
        boolean inputInviteCodeViewmodelMInputInviteCodeObservableGetInputInviteCodeViewmodelMInputInviteCode = false;
        java.lang.String viewmodelMCashObservableGetFormatBalanceViewmodelMCashObservableGet = null;
        java.lang.String viewmodelMJoyBalanceGetFormatCompactCountViewmodelMJoyBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelMInviteCodeObservable = null;
        androidx.databinding.ObservableBoolean ViewmodelMInputInviteCodeObservable = null;
        int viewmodelMInputInviteCodeObservableGetViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableLong ViewmodelMCashObservable = null;
        androidx.databinding.ObservableLong ViewmodelMJoyBalance = null;

        // 0x3f covers bits 0 to 5, so this block runs when any observable, the view model or the
        // init bit is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is init (0x20), view model (0x10) and invite-code observable (0x1). A change to
            // the cash observable alone sets only 0x4 and skips this block.
            if ((dirtyFlags & 0x31L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.mInviteCodeObservable
                    ViewmodelMInviteCodeObservable = viewmodel.mInviteCodeObservable;
                }
                // Watches the current observable under id 0, so its changes reach onFieldChange
                // case 0. With null, nothing is watched under that id.
                updateRegistration(0, ViewmodelMInviteCodeObservable);


                        // read copyCode.getResources().getString(R.string.copy_invite_code, viewmodel.mInviteCodeObservable.get)
                        ViewmodelMInviteCodeObservableJavaLangStringViewmodelMInviteCodeObservableGetCopyCodeAndroidStringCopyInviteCodeViewmodelMInviteCodeObservableGet = ((copyCode.getResources().getString(R.string.copy_invite_code, ((ViewmodelMInviteCodeObservable != null) ? ViewmodelMInviteCodeObservable.get() : null))));
            }
            // When the input flag is true, the invite code view is hidden (GONE). When it is
            // false, or the view model or observable is null, the view is shown (VISIBLE).
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.mInputInviteCodeObservable
                    ViewmodelMInputInviteCodeObservable = viewmodel.getMInputInviteCodeObservable();
                }
                // Registration id 1 routes changes in the boolean observable to
                // onChangeViewmodelMInputInviteCodeObservable.
                updateRegistration(1, ViewmodelMInputInviteCodeObservable);


                // read viewmodel.mInputInviteCodeObservable.get()
                inputInviteCodeViewmodelMInputInviteCodeObservableGetInputInviteCodeViewmodelMInputInviteCode = ViewmodelMInputInviteCodeObservable != null ? ViewmodelMInputInviteCodeObservable.get() : false;

                if((dirtyFlags & 0x32L) != 0) {
                    if(inputInviteCodeViewmodelMInputInviteCodeObservableGetInputInviteCodeViewmodelMInputInviteCode) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read viewmodelMInputInviteCodeObservableGetViewGONEViewVISIBLE
                viewmodelMInputInviteCodeObservableGetViewGONEViewVISIBLE = (inputInviteCodeViewmodelMInputInviteCodeObservableGetInputInviteCodeViewmodelMInputInviteCode) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // 0x34 is init, view model and cash bit 0x4. When the view model or the observable is
            // null, the balance is formatted from 0.
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.mCashObservable
                    ViewmodelMCashObservable = viewmodel.getMCashObservable();
                }
                // Registration id 2 routes cash changes to onFieldChange case 2, which sets bit
                // 0x4.
                updateRegistration(2, ViewmodelMCashObservable);


                        // read NumberFormatUtils.formatBalance(viewmodel.mCashObservable.get)
                        viewmodelMCashObservableGetFormatBalanceViewmodelMCashObservableGet = ((NumberFormatUtils.formatBalance(((ViewmodelMCashObservable != null) ? ViewmodelMCashObservable.get() : 0))));
            }
            // 0x38 is init, view model and joy-balance bit 0x8. A null source is formatted as a
            // count of 0.
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.mJoyBalance
                    ViewmodelMJoyBalance = viewmodel.getMJoyBalance();
                }
                updateRegistration(3, ViewmodelMJoyBalance);


                        // read NumberFormatUtils.formatCompactCount(viewmodel.mJoyBalance.get)
                        viewmodelMJoyBalanceGetFormatCompactCountViewmodelMJoyBalanceGet = ((NumberFormatUtils.formatCompactCount(((ViewmodelMJoyBalance != null) ? ViewmodelMJoyBalance.get() : 0))));
            }
        }
        // Each view is written under the same mask that computed its value, so a view whose inputs
        // are unchanged is left alone. For example, if only 0x8 is set, only joyBalance is
        // written.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashBalance, viewmodelMCashObservableGetFormatBalanceViewmodelMCashObservableGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyCode, ViewmodelMInviteCodeObservableJavaLangStringViewmodelMInviteCodeObservableGetCopyCodeAndroidStringCopyInviteCodeViewmodelMInviteCodeObservableGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // GONE removes the view from layout, so it takes up no space while hidden.
            this.inviteCode.setVisibility(viewmodelMInputInviteCodeObservableGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.joyBalance, viewmodelMJoyBalanceGetFormatCompactCountViewmodelMJoyBalanceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.mInviteCodeObservable
        flag 1 (0x2L): viewmodel.mInputInviteCodeObservable
        flag 2 (0x4L): viewmodel.mCashObservable
        flag 3 (0x8L): viewmodel.mJoyBalance
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null (cleared on init state)
        flag 6 (0x40L): !viewmodel.mInputInviteCodeObservable.get
        flag 7 (0x80L): viewmodel.mInputInviteCodeObservable.get
    flag mapping end*/
}
