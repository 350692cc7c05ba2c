/*
 * Keeps the signed-in session in preferences through SpHelper and turns UserApi answers into
 * SelfUser results. Every sign-in and bind runs through signIn. signIn stores the token, uid,
 * guest flag and user JSON, dropping the invite keys first when the uid changes. It then moves to
 * the main thread and posts LoginSuccessEvent. logout clears the session keys only after the
 * server call completes. The getters read preferences directly, so they always reflect the last
 * stored session.
 */
package com.evlaza.model.user_info;

import android.text.TextUtils;

import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.common.widget.event.LoginSuccessEvent;
import com.evlaza.common.widget.event.LogoutEvent;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.user_info.types.LoginResult;
import com.evlaza.model.user_info.types.SelfUser;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in session (token, uid, self user, guest flag), kept in the preferences. Sign-in and
 * binding store the session the server answers and post LoginSuccessEvent; logout clears it and
 * posts LogoutEvent. Results arrive on the main thread.
 */
public class UserRepository {

  /** The preference holding the session token, which every API call sends. */
  public static final String KEY_TOKEN = "pref_session_token";
  /**
   * Holds the user id as a long; 0 when nothing is stored.
   */
  private static final String KEY_UID = "pref_session_uid";
  /**
   * Holds the guest flag from the last sign-in answer.
   */
  private static final String KEY_GUEST = "pref_session_guest";
  /**
   * The signed-in user stored as JSON, read back by getSelf.
   */
  private static final String KEY_SELF = "pref_session_self";
  /**
   * The install's guest id. logout does not clear it.
   */
  private static final String KEY_DEVICE = "pref_guest_device_id";
  /** The user's own invite code and whether the user has used a code: dropped when the user changes. */
  private static final String KEY_INVITE_CODE = "pref_invite_code";
  private static final String KEY_USED_INVITE_CODE = "pref_used_invite_code";

  /**
   * Each sign-in call from here is wrapped by signIn.
   */
  private final UserApi mApi;
  private final EventBus mBus;
  private final Gson mGson;

  public UserRepository(UserApi api, EventBus bus, Gson gson) {
    mApi = api;
    mBus = bus;
    mGson = gson;
  }

  public Observable<SelfUser> loginWithFacebook(String accessToken) {
    return signIn(mApi.loginWithFacebook(accessToken));
  }

  public Observable<SelfUser> loginWithGoogle(String accountCode) {
    return signIn(mApi.loginWithGoogle(accountCode));
  }

  /**
   * A guest is the install: its id is made on the first guest sign-in and kept, so the same
   * guest comes back.
   */
  public Observable<SelfUser> loginAsGuest() {
    // The empty default means no id has been made yet.
    String deviceId = SpHelper.get(KEY_DEVICE, "");
    if (TextUtils.isEmpty(deviceId)) {
      // A random UUID is saved before the request, so a failed sign-in still reuses the same id
      // next time.
      deviceId = UUID.randomUUID().toString();
      SpHelper.put(KEY_DEVICE, deviceId);
    }
    return signIn(mApi.loginAsGuest(deviceId));
  }

  /**
   * The answered uid differs from the guest's when the account already had a user; the session
   * is then that user's.
   */
  public Observable<SelfUser> bindFacebook(String accessToken) {
    return signIn(mApi.bindFacebook(accessToken));
  }

  public Observable<SelfUser> bindGoogle(String accountCode) {
    return signIn(mApi.bindGoogle(accountCode));
  }

  public Observable<BooleanResult> updatePushToken(String pushToken) {
    // A plain pass-through: no session change, no event and no switch to the main thread.
    return mApi.updatePushToken(pushToken);
  }

  public Completable logout() {
    // ignoreElements drops the flag, so a success false still completes and clears the session;
    // only an error keeps it.
    return mApi.logout().ignoreElements()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> {
          // Writes null to each key, the token among them, so isLoggedIn turns false. The guest
          // device id is not in the list, so the next guest sign-in returns the same guest.
          for (String key : new String[]{KEY_TOKEN, KEY_UID, KEY_GUEST, KEY_SELF, KEY_INVITE_CODE, KEY_USED_INVITE_CODE}) {
            SpHelper.put(key, null);
          }
          // Posted after the keys are cleared and on the main thread, so subscribers already see
          // the signed-out state.
          mBus.post(new LogoutEvent());
        });
  }

  public boolean isLoggedIn() {
    // Only the token decides; the uid and stored user are not checked.
    return !TextUtils.isEmpty(getToken());
  }

  public boolean isGuest() {
    // False when nothing is stored.
    return SpHelper.getBoolean(KEY_GUEST, false);
  }

  public long getUid() {
    // Gives 0 when nothing is stored, which is what signIn compares a first sign-in against.
    return SpHelper.getLong(KEY_UID, 0);
  }

  public String getToken() {
    return SpHelper.get(KEY_TOKEN, "");
  }

  /**
   * Null while signed out.
   */
  public SelfUser getSelf() {
    // Gson returns null for the empty default string, which gives the null case.
    return mGson.fromJson(SpHelper.get(KEY_SELF, ""), SelfUser.class);
  }

  private Observable<SelfUser> signIn(Observable<LoginResult> call) {
    return call.map(result -> {
          // This must read the stored uid before it is overwritten below. Example: stored 0 and
          // answered 42 clears both invite keys, while signing in again as 42 keeps them.
          if (result.user().getUid() != getUid()) {
            SpHelper.put(KEY_INVITE_CODE, null);
            SpHelper.put(KEY_USED_INVITE_CODE, null);
          }
          // These writes run on the thread the call emits on, before the switch to the main
          // thread.
          SpHelper.put(KEY_TOKEN, result.token());
          SpHelper.putLong(KEY_UID, result.user().getUid());
          SpHelper.putBoolean(KEY_GUEST, result.guest());
          SpHelper.put(KEY_SELF, mGson.toJson(result.user()));
          // The same user that was just stored as JSON.
          return result.user();
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(user -> mBus.post(new LoginSuccessEvent()));
  }
}
