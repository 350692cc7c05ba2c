// Stands in for the Fyber SDK's com.fyber.Fyber under the names its caller uses: with(appId,
// activity) = e, withUserId = i, withSecurityToken = h, withParameters = g, start = d; the started
// settings (Fyber.Settings = a.c_2): updateUserId = d, addParameter = a.
package d.f;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class a {
    private static c_2 sStarted;
    private final c_2 mSettings = new c_2();

    private a(String appId) {
        mSettings.appId = appId;
    }

    public static a e(String appId, Activity activity) {
        return new a(appId);
    }

    public a i(String userId) {
        mSettings.userId = userId;
        return this;
    }

    public a h(String securityToken) {
        mSettings.securityToken = securityToken;
        return this;
    }

    public a g(Map<String, String> parameters) {
        mSettings.parameters.putAll(parameters);
        return this;
    }

    /** Starts the SDK with these settings, or hands back the running ones when already started. */
    public c_2 d() {
        if (sStarted == null || mSettings.securityToken != null) {
            sStarted = mSettings;
        }
        return sStarted;
    }

    /** The settings of the started SDK, null before start. */
    public static c_2 started() {
        return sStarted;
    }

    public static final class c_2 {
        public String appId;
        public String userId;
        public String securityToken;
        public final Map<String, String> parameters = new HashMap<>();

        public void d(String userId) {
            this.userId = userId;
        }

        public void a(String key, String value) {
            parameters.put(key, value);
        }
    }
}
