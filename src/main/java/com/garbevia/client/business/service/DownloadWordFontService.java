/*
 * Downloads a file as a raw response body from a full URL given on each call through @Url.
 */
package com.garbevia.client.business.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadWordFontService {



    @GET()
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String wordDownloadUrl);

}
