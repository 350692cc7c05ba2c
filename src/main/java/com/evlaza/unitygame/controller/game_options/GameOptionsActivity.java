/*
 * Hosts the game options fragment, looked up through ARouter by its path, as the whole content of
 * the window.
 */
package com.evlaza.unitygame.controller.game_options;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.unitygame.base.BaseActivity;

/** The game options over the caller's screen; the fragment sets the result. */
@Route(path = "/game_options/activity")
public class GameOptionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment by itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(android.R.id.content,
                (Fragment) ARouter.getInstance().build("/game_options/fragment").navigation());
        }
    }
}
