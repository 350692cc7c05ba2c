/*
 * Shared Throwable consumers for Rx subscriptions. Every alias points at one of the same two
 * instances.
 */
package com.evlaza.common.utils.functions;

import android.text.TextUtils;
import android.widget.Toast;

import com.evlaza.model.R;
import com.evlaza.unitygame.app.App;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * The app's Rx error consumers: REPORT shows the error to the user and logs it, QUIET only logs
 * it. The other names are those two under the names their callers use.
 */
public final class RxErrorHandler {

    public static final Consumer<Throwable> REPORT = throwable -> {
        Timber.e(throwable, "reported error");
        // An error without a message falls back to the generic error text, so the toast is never
        // blank.
        String message = throwable.getMessage();
        Toast.makeText(App.getInstance(), TextUtils.isEmpty(message)
            ? App.getInstance().getString(R.string.error_default) : message, Toast.LENGTH_SHORT).show();
    };

    public static final Consumer<Throwable> QUIET = throwable -> Timber.w(throwable, "quiet error");

    /**
     * DEFAULT, handleError and onError report, and the three below only log. Changing REPORT or
     * QUIET changes every alias that points at it.
     */
    public static final Consumer<Throwable> DEFAULT = REPORT;
    public static final Consumer<Throwable> handleError = REPORT;
    public static final Consumer<Throwable> onError = REPORT;
    public static final Consumer<Throwable> handleErrorMessage = QUIET;
    public static final Consumer<Throwable> onSubscribeError = QUIET;
    public static final Consumer<Throwable> ERROR_CONSUMER = QUIET;

    private RxErrorHandler() {
    }
}
