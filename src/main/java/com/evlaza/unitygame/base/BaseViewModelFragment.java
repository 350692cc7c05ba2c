/*
 * Gives each screen fragment the same lifecycle: onAttach injects Dagger members, onCreate injects
 * route arguments and registers on the bus, and onCreateView inflates the binding, fetches the
 * view model and runs the bind hooks. onResume runs the lazy init hook once. Subscriptions are
 * cleared with the view, and the bus is unregistered only when the fragment is destroyed. Progress
 * and back handling are delegated to the host BaseActivity.
 */
package com.evlaza.unitygame.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.base.BaseSupport;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.unitygame.app.App;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A screen fragment with a data-bound layout and a view model from the app's factory. The route's
 * arguments are injected before bindViews runs.
 */
public abstract class BaseViewModelFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {
    protected FragmentActivity mActivity;
    protected DB mDataBinding;
    protected VM mViewModel;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Set on the first onResume and kept for the life of the fragment object, so coming back from
     * the back stack with a new view does not run the lazy init again.
     */
    private boolean mLazyInitDone;

    protected abstract int getLayoutRes();

    protected abstract void bindViews(View rootView);

    protected void bindViewModel() {
    }

    protected EventBus getBus() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so members are set before any later lifecycle step
        // reads them.
        App.getInstance().inject(this);
        super.onAttach(context);
        // Assumes a FragmentActivity host; any other context throws ClassCastException here.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Route arguments are injected in onCreate, which runs before onCreateView, so bindViews
        // can read them.
        ARouter.getInstance().inject(this);
        BaseSupport.register(getBus(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        // The view model is scoped to this fragment, not the activity. Each fragment gets its own
        // instance, kept across configuration changes.
        mViewModel = new ViewModelProvider(this, App.getInstance().getViewModelFactory())
            .get(BaseSupport.<VM>viewModelClass(getClass()));
        bindViewModel();
        bindViews(mDataBinding.getRoot());
        return mDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            // Passes null for the saved state, so overrides cannot restore anything through this
            // argument.
            onLazyInitView(null);
        }
    }

    /**
     * Runs once, when the fragment first shows.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Returns true when the fragment consumed the back press.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are disposed with the view because they usually write to the binding. The
        // container stays usable, so a recreated view can add new ones.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BaseSupport.unregister(getBus(), this);
        super.onDestroy();
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    protected <T extends View> void listenOnClick(T view, Consumer<T> onClick) {
        BaseSupport.listenOnClick(view, onClick);
    }

    protected void showDialog(DialogFragment dialog) {
        // Uses the child fragment manager and skips showing when the fragment is detached or its
        // state is saved, because show would throw then.
        if (isAdded() && !getChildFragmentManager().isStateSaved()) {
            dialog.show(getChildFragmentManager(), dialog.getClass().getName());
        }
    }

    protected void showProgress() {
        // Only a BaseActivity host has the spinner; under any other host, this and hideProgress do
        // nothing.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgress();
        }
    }

    protected void hideProgress() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideProgress();
        }
    }
}
