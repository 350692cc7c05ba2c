// Stands in for ARouter's (com.alibaba:arouter-api) Postcard: one navigation to a path, with its
// extras, intent flags and activity options.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Bundle mBundle = new Bundle();
    private int flags;
    private Bundle optionsCompat;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return mBundle;
    }

    public int getFlags() {
        return flags;
    }

    public Bundle getOptionsBundle() {
        return optionsCompat;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public Postcard addFlags(int flag) {
        flags |= flag;
        return this;
    }

    /**
     * A null compat throws here, while ARouter's Postcard skips it.
     */
    public Postcard withOptionsCompat(ActivityOptionsCompat compat) {
        optionsCompat = compat.toBundle();
        return this;
    }

    /** Skips the interceptors; this stand-in has none, so every navigation goes straight through. */
    public Postcard greenChannel() {
        return this;
    }

    /** Starts the activity of an activity route, or returns a new fragment of a fragment route. */
    public Object navigation() {
        return ARouter.getInstance().navigation(null, this, -1);
    }

    public void navigation(Activity activity, int requestCode) {
        ARouter.getInstance().navigation(activity, this, requestCode);
    }
}
