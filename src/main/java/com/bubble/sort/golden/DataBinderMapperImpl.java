/*
 * Maps layout resource ids to the constructors of their data-binding classes and builds the
 * binding for a given root view. The static block fills the table once, when the class loads.
 * getDataBinder looks the id up, checks the root view's tag against the layout's resource entry
 * name, and only then runs the constructor with the component and the view.
 */
package com.bubble.sort.golden;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlaza.unitygame.databinding.ActivityUnityMatchGameBindingImpl;
import com.evlaza.unitygame.databinding.DialogMessageBindingImpl;
import com.evlaza.unitygame.databinding.DialogSlotRewardBindingImpl;
import com.evlaza.unitygame.databinding.FragmentGameOptionsBindingImpl;
import com.evlaza.unitygame.databinding.FragmentGodViewBindingImpl;
import com.evlaza.unitygame.databinding.FragmentUnityRewardBindingImpl;
import com.evlaza.unitygame.databinding.FragmentInviteCodeBindingImpl;
import com.evlaza.unitygame.databinding.LayoutOrganicDescBindingImpl;

import java.util.function.BiFunction;

/**
 * Maps each data-binding layout of the app to its binding class; DataBindingUtil binds through it.
 * One line in the static block per layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id; each value takes the binding component and the root view and returns a
     * new binding. Entries are written only in the static block and are read afterwards.
     */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS =
            new SparseArray<>();
    static {
        BINDINGS.put(R.layout.fragment_god_view, FragmentGodViewBindingImpl::new);
        BINDINGS.put(R.layout.dialog_slot_reward, DialogSlotRewardBindingImpl::new);
        BINDINGS.put(R.layout.layout_organic_desc, LayoutOrganicDescBindingImpl::new);
        BINDINGS.put(R.layout.fragment_game_options, FragmentGameOptionsBindingImpl::new);
        BINDINGS.put(R.layout.fragment_invite_code, FragmentInviteCodeBindingImpl::new);
        BINDINGS.put(R.layout.dialog_message, DialogMessageBindingImpl::new);
        BINDINGS.put(R.layout.activity_unity_match_game, ActivityUnityMatchGameBindingImpl::new);
        BINDINGS.put(R.layout.fragment_unity_reward, FragmentUnityRewardBindingImpl::new);
    }

    /** Binds the root of the layout, which must carry the tag `layout/<name>_0`. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        if (binding == null) {
            // An id that is not in the table gives null rather than an error, so the caller
            // decides what an unknown layout means.
            return null;
        }
        String name = view.getResources().getResourceEntryName(layoutId);
        // Example: for fragment_god_view the root must be tagged "layout/fragment_god_view_0". Any
        // other tag, null included, throws before a binding is built.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        return binding.apply(bindingComponent, view);
    }
}
