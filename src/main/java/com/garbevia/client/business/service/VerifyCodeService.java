/*
 * Declares the Retrofit calls that request an SMS verification code for a mobile number and then
 * check that code with a PUT on the same path.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.ResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface VerifyCodeService {

    @GET("shortMessage/code")
    Call<ResponseBean> fetchVerifyCode(@Query("mobile") String phone, @Query("type") String type, @Query("codeType") String codeType);

    @PUT("shortMessage/code")
    Call<ResponseBean<String>> authorizeVerifyCode(@Query("mobile") String phone, @Query("type") String type, @Query("code") String code);
}
