/*
 * Turns the message layout into a full screen upgrade prompt for the version_info extra; its
 * update button opens the store page and leaves the activity open. When force_update is false or
 * null, a Later button and the back key both finish it; when it is true, neither does, so the
 * store is the only action left.
 */
package com.evlaza.unitygame.controller.upgrade;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.unitygame.base.BaseActivity;
import com.evlaza.unitygame.databinding.DialogMessageBinding;
import com.evlaza.unitygame.utils.StoreUtils;

/**
 * Shows the new version ("version_info") and sends the user to the store. A forced update has no
 * way back to the app.
 */
@Route(path = "/upgrade/activity")
public class UpgradeActivity extends BaseActivity {
    private boolean mForced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required; without it versionInfo is null and the next line throws.
        VersionInfo versionInfo = getIntent().getParcelableExtra("version_info");
        // Boolean.TRUE.equals treats a null flag as not forced instead of failing on unboxing.
        mForced = Boolean.TRUE.equals(versionInfo.force_update());
        DialogMessageBinding binding = DataBindingUtil.setContentView(this, R.layout.dialog_message);
        binding.title.setText(getString(R.string.upgrade_title, versionInfo.version_name()));
        binding.message.setText(versionInfo.description());
        binding.confirm.setText(R.string.upgrade_now);
        // The activity stays open, so coming back from the store without updating shows the prompt
        // again.
        listenOnClick(binding.confirm, v -> StoreUtils.openStorePage(this));
        if (!mForced) {
            binding.cancel.setText(R.string.text_later);
            binding.cancel.setVisibility(View.VISIBLE);
            listenOnClick(binding.cancel, v -> finish());
        }
    }

    @Override
    public void onBackPressed() {
        if (!mForced) {
            super.onBackPressed();
        }
    }
}
