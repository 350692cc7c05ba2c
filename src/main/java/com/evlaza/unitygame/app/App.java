package com.evlaza.unitygame.app;

import android.app.Application;
import android.text.TextUtils;

import java.util.Locale;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The user's region, from the device's locale.
     */
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Amounts are kept in cents of the region's currency: "IN" counts 5 rupees where other
     * regions count 1 dollar.
     */
    public int getCurrencyFactor() {
        return TextUtils.equals(getCountryCode(), "IN") ? 5 : 1;
    }
}
