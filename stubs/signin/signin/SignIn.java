// Stands in for the Facebook Login and Google Sign-In SDKs: hands the login screen the token
// (Facebook) or account code (Google) of this install's account.
package signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class SignIn {

    private SignIn() {
    }

    public static String facebookToken(Context context) {
        return "fb-" + account(context);
    }

    public static String googleAccountCode(Context context) {
        return "google-" + account(context);
    }

    /** Signs this install in as account from now on. */
    public static void useAccount(Context context, String account) {
        prefs(context).edit().putString("account", account).commit();
    }

    /** Made on first use and kept, so the install signs in as the same account. */
    private static String account(Context context) {
        String account = prefs(context).getString("account", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            useAccount(context, account);
        }
        return account;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sign_in_stand_in", Context.MODE_PRIVATE);
    }
}
