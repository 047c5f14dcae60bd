/*
 * Declares the account endpoints as a Retrofit interface; each method returns an unexecuted Call
 * whose path is resolved against the Retrofit base URL. Password login and logout share user/login
 * and are told apart by POST and DELETE. Third-party login, binding and unbinding share
 * user/third, using GET, POST and DELETE. Verification-code login has two overloads on the same
 * GET path, and the second adds a uuid query.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.LoginTypeListBean;
import com.garbevia.client.business.bean.ResponseBean;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountService {
    /**
     * 用户名密码登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<ResponseBean<LoginBean>> login(@Field("username") String username,
                                        @Field("password") String password);

    /**
     * 退出登录
     */
    @DELETE("user/login")
    Call<ResponseBean> logout();

    /**
     * 第三方登录
     *
     * @param oauthId   第三方平台的用户id
     * @param nickname  第三方平台的用户nickname 如果注册soqu账号会用到的nickname，要编码,可以不传
     * @param thumbPath 第三方平台的用户图像url
     *                  thumbPath 第三方用户登录逻辑:
     *                  1.当前是否登录? 2.没有登录: 没有soqu账号，注册，当前登录。有soqu账号->登录
     *                  3.已登录：绑定邮箱和第三方账号
     */
    @GET("user/third")
    Call<ResponseBean<LoginBean>> loginByThirdPart(@Query("type") String type,
                                                   @Query("username") String oauthId,
                                                   @Query("nickname") String nickname,
                                                   @Query("profilePicture") String thumbPath);

    /**
     * 获取所有能绑定的第三方登录方式,已绑定第三方方式信息(可继续使用的第三方信息)
     */
    @GET("user/logins")
    Call<ResponseBean<LoginTypeListBean>> getLoginTypeList();

    /**
     * 绑定第三方登录方式
     *
     * @param oauthId     第三方平台的用户id
     * @param nickname    第三方平台的用户nickname 如果注册soqu账号会用到的nickname，要编码,可以不传
     * @param thumbPath   第三方平台的用户图像url *
     *                    第三方登录绑定逻辑:
     *                    绑定第三方登录方式，已登录，前端判断邮箱绑定情况。
     */
    @POST("user/third")
    Call<ResponseBean<String>> bindThirdPart(@Query("type") String type,
                                             @Query("username") String oauthId,
                                             @Query("nickname") String nickname,
                                             @Query("profilePicture") String thumbPath);

    /**
     * 解绑第三方登录方式
     */
    @DELETE("user/third")
    Call<ResponseBean<String>> unbindThirdPart(@Query("type") String type);

    /**
     * 手机验证码登录 注册
     */
    @GET("user/codeLogin")
    Call<ResponseBean<LoginBean>> loginByVerifyCode(@Query("mobile") String mobile, @Query("code") String code);

    /**
     * 邮箱注册成功后第一次验证登录
     */
    @GET("user/codeLogin")
    Call<ResponseBean<LoginBean>> loginByVerifyCode(@Query("mobile") String mobile, @Query("code") String code, @Query("uuid") String uuid);

    /**
     * 登录时绑定手机号(直接绑定)
     *
     * @param mobile 手机号
     * @param code   短信验证码
     */
    @POST("user/phone")
    Call<ResponseBean<LoginTypeListBean>> userPhone(@Query("mobile") String mobile, @Query("code") String code);
}
