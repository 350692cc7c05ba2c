/*
 * Shows the god view layout bound to a GodViewViewModel taken from this activity's store through
 * the app's factory, with the toolbar's navigation button closing the screen.
 */
package com.evlaza.unitygame.controller.god_view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.base.BaseActivity;
import com.evlaza.unitygame.controller.god_view.viewmodel.GodViewViewModel;
import com.evlaza.unitygame.databinding.FragmentGodViewBinding;

/**
 * The testers' screen: the user's ids and the test device country, and the web test pages.
 */
@Route(path = "/god_view/activity")
public class GodViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both inflates the layout and makes it the activity's
        // content, so no plain setContentView follows.
        FragmentGodViewBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_god_view);
        // Scoped to this activity, so the same view model survives rotation.
        binding.setViewmodel(new ViewModelProvider(this, App.getInstance().getViewModelFactory())
            .get(GodViewViewModel.class));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }
}
