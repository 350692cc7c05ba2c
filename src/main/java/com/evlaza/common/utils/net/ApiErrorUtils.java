/*
 * Pulls the numeric error code out of a Retrofit HTTP error body.
 */
package com.evlaza.common.utils.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Reads the game server's error answers: {"code": int, "msg": String} with an HTTP error status.
 */
public final class ApiErrorUtils {

    private ApiErrorUtils() {
    }

    /**
     * The code the server answered, or -1 for any other error (no answer, no code).
     */
    public static int getErrorCode(Throwable throwable) {
        // Non-HTTP failures and missing error bodies end at -1 before any parsing.
        if (!(throwable instanceof HttpException) || ((HttpException) throwable).response().errorBody() == null) {
            return -1;
        }
        try {
            // The body is read through string(), which consumes it.
            JsonElement code = JsonParser.parseString(((HttpException) throwable).response().errorBody().string())
                .getAsJsonObject().get("code");
            // A body without "code" gives -1; {"code": 401, "msg": "..."} gives 401.
            return code == null ? -1 : code.getAsInt();
        } catch (IOException e) {
            return -1;
        }
    }
}
