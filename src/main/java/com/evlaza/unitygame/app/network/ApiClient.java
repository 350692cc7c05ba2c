/*
 * Wraps one Retrofit instance, built in the constructor, and hands out API proxies from it; every
 * proxy shares the same OkHttp client, converter and call adapter.
 */
package com.evlaza.unitygame.app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's APIs on the game server named by the server_url setting. Calls run on the io
 * scheduler and carry the app's User-Agent and the session token; bodies are read and written
 * with the given Gson, which must know the model's adapters (ModelTypeAdapterFactory).
 */
public class ApiClient {

    private final Retrofit mRetrofit;

    public ApiClient(Context context, Gson gson) {
        // The user agent string is computed once here, while the interceptor reads the session
        // token again on every request.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(userAgent(context)))
                .build();
        // The base URL comes from a string resource read at construction. Retrofit rejects a base
        // URL whose path does not end in "/".
        mRetrofit = new Retrofit.Builder()
                .baseUrl(context.getString(com.bubble.sort.golden.R.string.server_url))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public <T> T create(Class<T> api) {
        return mRetrofit.create(api);
    }

    /**
     * E.g. "com.bubble.sort.golden/1.0 (Android 15; Pixel 6)".
     */
    private static String userAgent(Context context) {
        try {
            // Combines the package name and version with the OS release and device model, as in
            // the example above.
            String version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return context.getPackageName() + "/" + version
                    + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
