/*
 * Retrofit endpoints for sign-in with either account type or as a guest, for binding an account to
 * the guest, for the push token and for logout. All of them send form fields except logout.
 */
package com.evlaza.model.user_info;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.user_info.types.LoginResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sign-in, account binding and logout. A sign-in answers the user the account belongs to,
 * created on its first sign-in.
 */
public interface UserApi {

  /**
   * Sends the account's access token in the token form field.
   */
  @FormUrlEncoded
  @POST("user/login/facebook")
  Observable<LoginResult> loginWithFacebook(@Field("token") String accessToken);

  /**
   * Sends an account code, not a token.
   */
  @FormUrlEncoded
  @POST("user/login/google")
  Observable<LoginResult> loginWithGoogle(@Field("code") String accountCode);

  /**
   * The device id is the one UserRepository keeps for the install.
   */
  @FormUrlEncoded
  @POST("user/login/guest")
  Observable<LoginResult> loginAsGuest(@Field("device") String deviceId);

  /**
   * Binds the signed-in guest to the account, or, when the account already has a user, answers
   * a session of that user.
   */
  @FormUrlEncoded
  @POST("user/bind/facebook")
  Observable<LoginResult> bindFacebook(@Field("token") String accessToken);

  @FormUrlEncoded
  @POST("user/bind/google")
  Observable<LoginResult> bindGoogle(@Field("code") String accountCode);

  /** Registers the device's push token for the signed-in user. */
  @FormUrlEncoded
  @POST("user/push_token")
  Observable<BooleanResult> updatePushToken(@Field("token") String pushToken);

  /**
   * Ends the session on the server; UserRepository clears local state only once this completes.
   */
  @POST("user/logout")
  Observable<BooleanResult> logout();
}
