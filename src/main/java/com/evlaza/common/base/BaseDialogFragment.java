/*
 * Base for data-bound dialogs, driven by the fragment lifecycle in order. onAttach injects the
 * app's dependencies and onCreate injects route arguments. onCreateDialog sets the dialog's title,
 * touch and Back behaviour, and onCreateView inflates the binding, optionally fetches the
 * activity-scoped view model, then runs bindViewModel and bindViews. onStart styles the window
 * from the overridable size, dim and animation hooks. onDestroyView runs unbindViews and clears
 * the Rx subscriptions gathered through addDisposable.
 */
package com.evlaza.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.di.provider.ViewModelFactory;
import com.evlaza.unitygame.app.App;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A dialog with a data-bound layout. The route's arguments are injected before bindViews; a dialog
 * that needs its view model (needToInject) shares its activity's, made by getViewModelFactory.
 */
public abstract class BaseDialogFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends DialogFragment {
    /**
     * Set in onCreateView; it is null before that runs.
     */
    protected DB mDataBinding;
    /**
     * Stays null unless needToInject returns true. In that case it is the instance held by the
     * host activity, so other screens of that activity asking for the same class get the same
     * object.
     */
    protected VM mViewModel;
    /**
     * Cleared rather than disposed in onDestroyView, so subscriptions can be added again if the
     * view is created anew.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected abstract int getLayoutRes();

    protected abstract void bindViews(View view);

    protected void unbindViews() {
    }

    protected void bindViewModel() {
    }

    protected boolean needToInject() {
        return false;
    }

    protected ViewModelFactory getViewModelFactory() {
        return App.getInstance().getViewModelFactory();
    }

    protected boolean isCanceledOnBackPressed() {
        return true;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected float getDimAmount() {
        return 0.6f;
    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getWindowAnimations() {
        return 0;
    }

    public void firebaseStatisticImpression() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection happens before super.onAttach, so the injected fields are already set when the
        // rest of the lifecycle runs.
        App.getInstance().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so fields filled from the arguments are ready by
        // onCreateView, where bindViews uses them.
        ARouter.getInstance().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // Returning true consumes the key. When isCanceledOnBackPressed is false, the Back key is
        // swallowed and the dialog stays open; otherwise the event falls through to the dialog's
        // own cancel.
        dialog.setOnKeyListener((d, keyCode, event) ->
            keyCode == KeyEvent.KEYCODE_BACK && !isCanceledOnBackPressed());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        if (needToInject()) {
            // The class is read from the subclass's first generic argument. The factory must hold
            // a provider for it, or creation throws.
            mViewModel = new ViewModelProvider(requireActivity(), getViewModelFactory())
                .get(BaseSupport.<VM>viewModelClass(getClass()));
        }
        // bindViewModel runs before bindViews, so the view code can already use mViewModel.
        bindViewModel();
        bindViews(mDataBinding.getRoot());
        return mDataBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog; the window steps are then
        // skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(getWidth(), getHeight());
            // A transparent window background lets the layout's own background and shape show
            // instead of the dialog's default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(getDimAmount());
            window.setWindowAnimations(getWindowAnimations());
        }
    }

    @Override
    public void onDestroyView() {
        // Subclasses release their views first; the subscriptions are cleared while the binding's
        // views still exist.
        unbindViews();
        mDisposables.clear();
        super.onDestroyView();
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    protected <T extends View> void listenOnClick(T view, Consumer<T> onClick) {
        BaseSupport.listenOnClick(view, onClick);
    }

    /**
     * Dismisses even after the host saved its state.
     */
    protected void safeDismiss() {
        // Skips the call when the fragment is not attached to a host, such as after an earlier
        // dismiss.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
