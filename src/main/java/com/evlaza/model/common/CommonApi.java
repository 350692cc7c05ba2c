/*
 * A Retrofit endpoint asking for the latest release; the version code the app reports goes in the
 * query string.
 */
package com.evlaza.model.common;

import com.evlaza.model.common.types.VersionInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonApi {

  /**
   * The latest release as seen from the given version code of the app.
   */
  @GET("app/version/latest")
  Observable<VersionInfo> latestVersion(@Query("version_code") int versionCode);
}
