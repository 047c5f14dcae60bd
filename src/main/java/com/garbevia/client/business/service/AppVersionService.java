/*
 * Retrofit call that fetches app version info from appVersion/info for update checks.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.VersionBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppVersionService {
    @GET("appVersion/info")
    Call<ResponseBean<VersionBean>> checkUpdate();
}
