/*
 * A Retrofit endpoint that reads the signed-in user's balances as one Balance.
 */
package com.evlaza.model.account;

import com.evlaza.model.account.types.Balance;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The signed-in user's account.
 */
public interface AccountApi {

  @GET("account/balance")
  Observable<Balance> balance();
}
