/*
 * Both calls hit user/password: POST sets a password and PUT resets one. Each sends the password
 * as a form field, which requires @FormUrlEncoded, and sends the token as a uuid query parameter.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.ResponseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface PasswordService {
    /**
     * 重置密码，在无密码账号在第三方账号登录后绑定原有账号时设置
     *
     * @param password 新密码
     * @param token    该登录有效标识，由登录接口下发得到
     */
    @FormUrlEncoded
    @POST("user/password")
    Call<ResponseBean> setPassword(@Field("password") String password, @Query("uuid") String token);

    /**
     * 设置密码，在无密码账号手机修改密码时修改
     *
     * @param password 新密码
     * @param token    该重置有效标识，由获取验证码接口下发得到
     */
    @FormUrlEncoded
    @PUT("user/password")
    Call<ResponseBean> forgetPassword(@Field("password") String password, @Query("uuid") String token);
}
