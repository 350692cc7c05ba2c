/*
 * Fills four menu rows with values read from the App singleton, and routes clicks on two rows to
 * GodViewViewModel methods through OnClickCallback source ids 1 and 2. No observables are
 * registered, so the texts are written only on a full invalidation (bit 0x2), which the
 * constructor triggers once. The click handler reads mViewmodel at the moment of each click, so a
 * view model set after the first bind still receives the clicks.
 */
package com.evlaza.unitygame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlaza.model.R;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.binding.callback.OnClickCallback;

public class FragmentGodViewBindingImpl extends FragmentGodViewBinding implements OnClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar id comes from com.evlaza.model.R and the rest from the app's R. mapBindings
        // finds slots 1 to 5 through layout tags rather than this table.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.push_token, 7);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.version_info, 8);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.aaid, 9);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.umeng_device, 10);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.dokit, 11);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.cpu, 12);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.share_app_log, 13);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.instance_id, 14);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.banner_test, 15);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.rewarded_video_test, 16);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.interstitial_test, 17);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.native_banner_test, 18);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.native_mrec_test, 19);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.test_ad_mediation, 20);
        sViewsWithIds.put(com.bubble.sort.golden.R.id.adContainer, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentGodViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, one for each view index from 0 to 21 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentGodViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is registered as an observable, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[9]
            , (com.evlaza.unitygame.widget.ad.BannerAdContainer) bindings[21]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[15]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[12]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[11]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[14]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[17]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[18]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[19]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[7]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[16]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[3]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[13]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[20]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[5]
            , (com.evlaza.common.widget.customview.TitleBar) bindings[6]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[1]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[10]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[2]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[8]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[4]
            );
        // The root LinearLayout is kept only in this class; the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.schemeTest.setTag(null);
        this.testDeviceCountry.setTag(null);
        this.uid.setTag(null);
        this.userId.setTag(null);
        this.webTest.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickCallback(this, 2);
        mCallback1 = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests, so only this call makes it
                // re-read the App values and reattach the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Only variable id 10 is accepted; any other id returns false and changes nothing.
        if (10 == variableId) {
            setViewmodel((com.evlaza.unitygame.controller.god_view.viewmodel.GodViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.evlaza.unitygame.controller.god_view.viewmodel.GodViewViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so setting a view model alone writes nothing
            // to the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits together under the lock, so a later invalidateAll
            // schedules a fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringValueOfAppGetInstanceGetSelfGetId = null;

        if ((dirtyFlags & 0x2L) != 0) {

                        // read App.getInstance().getSelf().getId()
                        javaLangStringValueOfAppGetInstanceGetSelfGetId = (java.lang.String.valueOf(((App.getInstance().getSelf().getId()))));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.schemeTest.setOnClickListener(mCallback1);
            // The values are read from App when the binding runs and are not observed, so later
            // changes there appear only after another invalidateAll.
            this.testDeviceCountry.setContentText(App.getInstance().getTestDeviceCountry());
            this.uid.setContentText(java.lang.String.valueOf(App.getInstance().getUid()));
            this.userId.setContentText(javaLangStringValueOfAppGetInstanceGetSelfGetId);
            this.webTest.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null (cleared on init state)
    flag mapping end*/

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read when the click happens, so the current view model handles it. While the view model
        // is null, a click does nothing.
        com.evlaza.unitygame.controller.god_view.viewmodel.GodViewViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // sourceId is the id passed to OnClickCallback in the constructor; an unknown id matches
        // no case and does nothing.
        switch(sourceId) {
            case 1: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.schemeTest();
                }
                break;
            }
            case 2: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.webApiTest();
                }
                break;
            }
        }
    }
}
