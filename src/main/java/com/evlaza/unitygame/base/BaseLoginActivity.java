/*
 * Sets up a sign-in screen in a fixed order: view model, any incoming link, the base injection and
 * bus registration, the layout, then the bindViewModel and bindView hooks. The Facebook and Google
 * helpers pass SDK credentials to the subclass's loginWith methods. The guest path calls the user
 * repository directly and shows the shared spinner while the call runs.
 */
package com.evlaza.unitygame.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evlaza.common.base.BaseSupport;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.functions.ExitCallback;
import com.evlaza.common.utils.functions.RxErrorHandler;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.utils.event.BranchLinkEvent;

import signin.SignIn;

/**
 * A screen with a data-bound layout and a view model from the app's factory, where the user signs
 * in with Facebook, Google or as a guest, or binds a guest to Facebook or Google. The Facebook
 * token and the Google account code come from the sign-in SDKs; the subclass runs the sign-in.
 */
public abstract class BaseLoginActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseActivity {
    protected VM mViewModel;
    /**
     * Null until setContentView runs in onCreate, so hooks that run earlier must not use it.
     */
    protected DB mDataBinding;

    protected abstract int getLayoutId();

    protected abstract void bindView();

    protected void bindViewModel() {
    }

    /**
     * Signs in with the token, or binds the signed-in guest to its account; callback runs on
     * success.
     */
    public abstract void loginWithFacebook(String accessToken, boolean bind, ExitCallback callback);

    /**
     * Same contract as loginWithFacebook, with a Google account code in place of the token.
     */
    public abstract void loginWithGoogle(String accountCode, boolean bind, ExitCallback callback);

    /**
     * The view model exists before the bus registration in super.onCreate, which may deliver a
     * sticky event at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ViewModelProvider returns the same view model for this activity across configuration
        // changes, so state held in it outlives a rotation.
        mViewModel = new ViewModelProvider(this, App.getInstance().getViewModelFactory())
            .get(BaseSupport.<VM>viewModelClass(getClass()));
        // The link is posted before super.onCreate, so subscribers that register there receive it
        // as a sticky event.
        postLink(getIntent());
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        bindViewModel();
        bindView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not replace getIntent, so the link is read from the new intent passed
        // in.
        postLink(intent);
    }

    /**
     * A link of the app's scheme that started or brought back the screen is posted sticky; a link
     * from outside waits for a signed-in, non-guest user.
     */
    private static void postLink(Intent intent) {
        // Only VIEW intents that carry data post anything. Posting sticky keeps just the latest
        // event of this type on the bus, so a newer link replaces an older one.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            App.getInstance().getComponent().eventBus().postSticky(new BranchLinkEvent(intent.getDataString(), true));
        }
    }

    public void signInWithFacebook(boolean bind, ExitCallback callback) {
        loginWithFacebook(SignIn.facebookToken(this), bind, callback);
    }

    public void signInWithGoogle(boolean bind, ExitCallback callback) {
        loginWithGoogle(SignIn.googleAccountCode(this), bind, callback);
    }

    public void signInAsGuest(ExitCallback callback) {
        // The spinner is hidden on both success and failure. On failure the error is reported and
        // the callback does not run. The subscription is tracked, so it is disposed if the
        // activity is destroyed first.
        showProgress();
        addDisposable(App.getInstance().getComponent().userRepository().loginAsGuest().subscribe(user -> {
            hideProgress();
            if (callback != null) {
                callback.call();
            }
        }, throwable -> {
            RxErrorHandler.REPORT.accept(throwable);
            hideProgress();
        }));
    }
}
