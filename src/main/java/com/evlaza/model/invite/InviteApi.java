/*
 * Retrofit endpoints to read the user's own invite code and to redeem another user's code.
 */
package com.evlaza.model.invite;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.invite.types.InviteCode;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InviteApi {

  /**
   * Answers the code the user can share with others.
   */
  @GET("invite/code")
  Observable<InviteCode> inviteCode();

  /**
   * Succeeds once per user, with another user's code; the own code or an unknown one answers
   * success false.
   */
  @FormUrlEncoded
  @POST("invite/use")
  Observable<BooleanResult> useInviteCode(@Field("invite_code") String invite_code);
}
