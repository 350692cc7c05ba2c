/*
 * Gives every screen the same lifecycle: onCreate injects Dagger members, then the route's extras,
 * then registers on the subclass's bus, and onDestroy unregisters and disposes tracked Rx
 * subscriptions. Fragments added through loadRootFragment are tagged with their class name so
 * findFragment can look them up. showProgress adds one spinner over the content view and reuses it
 * afterwards. Back presses go first to the topmost visible BaseViewModelFragment.
 */
package com.evlaza.unitygame.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.base.BaseSupport;
import com.evlaza.common.widget.share.SystemShareEvent;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.utils.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Injects the activity (Dagger members, then the route's extras), registers it on its bus and
 * hosts its fragments and dialogs; while resumed it opens the system share sheet for share links.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ProgressBar mProgress;

    /**
     * Subclasses that listen on a bus return it here. It must be the same bus at create and at
     * destroy so the register and unregister calls match.
     */
    protected EventBus getBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so fragments that super restores already find the
        // activity's injected fields set.
        App.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // ARouter fills the route's fields from the intent extras after super.onCreate, and before
        // the bus registration that may deliver sticky events.
        ARouter.getInstance().inject(this);
        BaseSupport.register(getBus(), this);
    }

    /** The resumed activity answers the share links (posted on the default bus). */
    @Override
    protected void onResume() {
        super.onResume();
        // Registering on the default bus only between resume and pause means only the foreground
        // activity opens the share sheet.
        BaseSupport.register(EventBus.getDefault(), this);
    }

    @Override
    protected void onPause() {
        BaseSupport.unregister(EventBus.getDefault(), this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemShare(SystemShareEvent event) {
        ShareUtils.shareText(this, event.getContent());
    }

    @Override
    protected void onDestroy() {
        BaseSupport.unregister(getBus(), this);
        // clear disposes every tracked subscription, so callbacks that would touch the destroyed
        // activity never run.
        mDisposables.clear();
        super.onDestroy();
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    protected void addLifecycleObserver(LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    protected <T extends View> void listenOnClick(T view, Consumer<T> onClick) {
        BaseSupport.listenOnClick(view, onClick);
    }

    /**
     * Adds the screen's first fragment, tagged with its class name so findFragment finds it.
     */
    public void loadRootFragment(int containerId, Fragment fragment) {
        // commitNow runs the transaction at once, so findFragment works right after this call.
        // Allowing state loss means the add is not rejected after the state has been saved.
        getSupportFragmentManager().beginTransaction()
            .add(containerId, fragment, fragment.getClass().getName())
            .commitNowAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    protected void showDialog(DialogFragment dialog) {
        FragmentManager manager = getSupportFragmentManager();
        // DialogFragment.show commits a transaction, which throws after the state is saved, so the
        // dialog is skipped in that case and while finishing.
        if (!isFinishing() && !manager.isStateSaved()) {
            dialog.show(manager, dialog.getClass().getName());
        }
    }

    protected void showProgress() {
        // The spinner is created on first use and then reused; hideProgress only hides it and
        // never removes it.
        if (mProgress == null) {
            mProgress = new ProgressBar(this);
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(mProgress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mProgress.setVisibility(View.VISIBLE);
    }

    protected void hideProgress() {
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The top fragment that handles back itself consumes the press.
     */
    @Override
    public void onBackPressed() {
        // getFragments lists fragments in the order they were added, so walking from the end asks
        // the newest first.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Only the first visible BaseViewModelFragment is asked. For example, with fragments
            // [A, B] both visible, if B returns false the loop breaks and default back handling
            // runs without asking A.
            if (fragment instanceof BaseViewModelFragment && fragment.isVisible()) {
                if (((BaseViewModelFragment<?, ?>) fragment).onBackPressedSupport()) {
                    return;
                }
                break;
            }
        }
        super.onBackPressed();
    }
}
