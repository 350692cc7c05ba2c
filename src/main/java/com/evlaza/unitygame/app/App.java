/*
 * The application object. It builds the dependency component, starts routing and image loading,
 * and registers on the event bus. It then exposes session, region and currency values to the rest
 * of the app. Session queries forward to the component's UserRepository and so read stored
 * preferences. Several methods are aliases that return the same value as another. instance and
 * component are set only in onCreate, so getInstance and every accessor depend on it having run.
 */
package com.evlaza.unitygame.app;

import android.app.Application;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.di.provider.ViewModelFactory;
import com.evlaza.common.utils.functions.RxErrorHandler;
import com.evlaza.model.user_info.types.SelfUser;
import com.evlaza.unitygame.app.di.AppComponent;
import com.evlaza.unitygame.push.TokenEvent;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.Locale;

import timber.log.Timber;

import com.bubble.sort.golden.R;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import zendesk.core.Zendesk;

import org.greenrobot.eventbus.Subscribe;

public class App extends Application implements HasAndroidInjector {

    /**
     * Null until onCreate; content providers are created before it, so their onCreate would see
     * null.
     */
    private static App instance;

    private AppComponent component;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A tree is planted only when none exists, so a tree planted earlier is not doubled.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // Built first, because the bus registration below and every accessor need it.
        component = new AppComponent(this);
        ARouter.init(this);
        Fresco.initialize(this);
        // Without this registration onTokenEvent is never called.
        component.eventBus().register(this);
    }

    /**
     * The push service's new token is sent to the game server for the signed-in user.
     */
    @Subscribe
    public void onTokenEvent(TokenEvent event) {
        // The answer is ignored and errors are swallowed by the quiet handler; a token is sent
        // even while signed out.
        component.userRepository().updatePushToken(event.getToken()).subscribe(result -> { }, RxErrorHandler.QUIET);
    }

    public AppComponent getComponent() {
        return component;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return component.androidInjector();
    }

    /**
     * Injects the members of an activity, fragment or service that has an injector; others are
     * left as they are.
     */
    public void inject(Object target) {
        // maybeInject returns false instead of throwing for a target without an injector.
        component.androidInjector().maybeInject(target);
    }

    public boolean isLogin() {
        // Reads only the stored token.
        return component.userRepository().isLoggedIn();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isGuest() {
        return component.userRepository().isGuest();
    }

    public long getUid() {
        return component.userRepository().getUid();
    }

    /**
     * The signed-in user; while signed out, a user with uid -1 and no avatar, so that the user
     * info the game screen sends to Unity is complete.
     */
    public SelfUser getSelf() {
        SelfUser self = component.userRepository().getSelf();
        return self != null ? self : SelfUser.signedOut();
    }

    public SelfUser selfInfo() {
        return getSelf();
    }

    public ViewModelFactory getViewModelFactory() {
        return component.viewModelFactory();
    }

    /**
     * The user's region, from the device's locale. Every region name below is this one value.
     */
    public String getCountryCode() {
        // Empty when the locale has no country; the currency then falls back to 1 and $.
        return Locale.getDefault().getCountry();
    }

    public String getCountry() {
        return getCountryCode();
    }

    public String getUserRegion() {
        return getCountryCode();
    }

    public String getRegion() {
        return getCountryCode();
    }

    /**
     * The country of the device's network, which testers compare with the region.
     */
    public String getTestDeviceCountry() {
        // The service may be null; the network country is empty while the device is not on a
        // network.
        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getNetworkCountryIso();
        // Upper-cased to match the locale's form, e.g. "in" becomes "IN".
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /**
     * Amounts are kept in cents of the region's currency: "IN" counts 5 rupees where other
     * regions count 1 dollar.
     */
    public int getCurrencyFactor() {
        // The check uses the exact upper-case code; any other region, an empty one included, gives
        // 1.
        return TextUtils.equals(getCountryCode(), "IN") ? 5 : 1;
    }

    public String getCurrencySymbol() {
        // Uses the same check as the factor, so symbol and factor always agree.
        return TextUtils.equals(getCountryCode(), "IN") ? "₹" : "$";
    }

    /**
     * Sets up the customer service account on first use.
     */
    public void initZendesk() {
        // The guard keeps the first setup on repeated calls; the three values come from string
        // resources.
        if (!Zendesk.INSTANCE.isInitialized()) {
            Zendesk.INSTANCE.init(this, getString(R.string.zendesk_url), getString(R.string.zendesk_app_id),
                getString(R.string.zendesk_client_id));
        }
    }

    /**
     * The install channel, from the manifest's CHANNEL meta-data.
     */
    public String getChannel() {
        try {
            // metaData is null when the manifest has no meta-data. That throw, like a missing
            // package, lands in the catch and gives "".
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("CHANNEL", "");
        } catch (Exception e) {
            return "";
        }
    }
}
