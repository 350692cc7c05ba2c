// Stands in for the Fyber SDK's com.fyber.requesters.OfferWallRequester under its caller's names:
// create = i, addParameter = c, request = f. A request answers on the main thread with an Intent
// for the offer wall built from the started settings and the request's parameters, or with an
// error before the SDK is started.
package d.f.j;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class b {
    public static final String ACTION_OFFER_WALL = "com.fyber.OFFER_WALL";
    private final c_2 mCallback;
    private final Map<String, String> mParameters = new HashMap<>();

    private b(c_2 callback) {
        mCallback = callback;
    }

    public static b i(c_2 callback) {
        return new b(callback);
    }

    public b c(String key, String value) {
        mParameters.put(key, value);
        return this;
    }

    public void f(Context context) {
        d.f.a.c_2 settings = d.f.a.started();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (settings == null) {
                mCallback.a(new d_2("Fyber is not started"));
                return;
            }
            Intent intent = new Intent(ACTION_OFFER_WALL).putExtra("app_id", settings.appId)
                    .putExtra("user_id", settings.userId);
            for (Map.Entry<String, String> parameter : settings.parameters.entrySet()) {
                intent.putExtra(parameter.getKey(), parameter.getValue());
            }
            for (Map.Entry<String, String> parameter : mParameters.entrySet()) {
                intent.putExtra(parameter.getKey(), parameter.getValue());
            }
            mCallback.g(intent);
        });
    }
}
