/*
 * Rewrites every outgoing request with the two headers before passing it down the chain, then
 * returns the chain's response unchanged.
 */
package com.evlaza.unitygame.app.network;

import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.model.user_info.UserRepository;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the app's User-Agent and the stored session token (header X-Session-Token, empty while
 * signed out) on every request. Its static flags tell the rest of the app whether
 * this is a debug build and whether verbose logging is on.
 */
public class UserAgentInterceptor implements Interceptor {
    /**
     * All three flags start false. isDebug and isLogEnabled copy DEBUG once, when the class is
     * initialized, so later changes to DEBUG do not reach them.
     */
    public static boolean DEBUG = false;
    public static boolean isDebug = DEBUG;
    public static boolean isLogEnabled = DEBUG;

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set on the request. Because the token is read from
        // SpHelper on each call, signing in or out takes effect on the next request without
        // rebuilding the client.
        Request request = chain.request().newBuilder().header("User-Agent", userAgent)
                .header("X-Session-Token", SpHelper.get(UserRepository.KEY_TOKEN, "")).build();
        return chain.proceed(request);
    }
}
