package com.evlaza.unitygame.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The system share sheet. */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Opens the share sheet for the text over the activity once the main thread is free; a share
     * still pending when the activity is destroyed is dropped (ShareUtils$1).
     */
    public static void shareText(FragmentActivity activity, String content) {
        ShareUtils$1 observer = new ShareUtils$1();
        observer.disposable = Observable.just(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(intent -> activity.startActivity(Intent.createChooser(intent, null)));
        activity.getLifecycle().addObserver(observer);
    }
}
