/*
 * Puts a login screen with Facebook, Google and guest buttons over the game and forwards each tap
 * to the hosting BaseLoginActivity. It listens on the event bus from onCreate to onDestroy, and
 * the first LoginSuccessEvent removes it from its fragment manager. No button closes it by itself.
 */
package com.evlaza.unitygame.controller.unity_match_game.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.base.BaseSupport;
import com.evlaza.common.widget.event.LoginSuccessEvent;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.base.BaseLoginActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Covers the game until the user signs in with Facebook, Google or as a guest; any sign-in
 * removes it.
 */
@Route(path = "/unity_match_game/login_fragment")
public class LoginFragment extends Fragment {
    @Inject
    EventBus mBus;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so mBus is set by the time onCreate registers with
        // it.
        App.getInstance().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onStart, so a login that finishes while the fragment
        // is stopped still removes it.
        BaseSupport.register(mBus, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The host must be a BaseLoginActivity; the one captured activity serves all three
        // buttons.
        BaseLoginActivity<?, ?> activity = (BaseLoginActivity<?, ?>) requireActivity();
        // With false and no callback nothing is dismissed here; the fragment leaves only through
        // the success event.
        view.findViewById(R.id.login_facebook).setOnClickListener(v -> activity.signInWithFacebook(false, null));
        view.findViewById(R.id.login_google).setOnClickListener(v -> activity.signInWithGoogle(false, null));
        view.findViewById(R.id.login_guest).setOnClickListener(v -> activity.signInAsGuest(null));
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the bus would keep delivering to a
        // destroyed fragment.
        BaseSupport.unregister(mBus, this);
        super.onDestroy();
    }

    /**
     * Back leaves the login screen in place and sends the app to the background.
     */
    public boolean onBackPressedSupport() {
        requireActivity().moveTaskToBack(true);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // commitAllowingStateLoss lets the removal go through even after the state was saved,
        // since the event can arrive while the activity is stopped.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
