/*
 * Declares Retrofit endpoints for user relations and profiles: paged fan and follow lists,
 * following or unfollowing a user, reading and updating user info, and paging a user's posts.
 * Every argument goes out as a URL query parameter, and the paging values are passed as strings.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.FansBean;
import com.garbevia.client.business.bean.FollowBean;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.UserProfileBean;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UserInfoService {

    @GET("userRelation/fans")
    Call<ResponseBean<FansBean>> getFansList(@Query("ownerId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("userRelation/follows")
    Call<ResponseBean<FansBean>> getFollowList(@Query("ownerId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);

    @POST("userRelation/follow")
    Call<ResponseBean<FollowBean>> follow(@Query("followId") String userId);

    @DELETE("userRelation/follow")
    Call<ResponseBean<FollowBean>> unFollow(@Query("followId") String userId);

    /**
     * Has no parameters, so unlike the other lookups here it names no user id.
     */
    @GET("user/info")
    Call<ResponseBean<LoginBean>> getUserInfo();

    /**
     * Sends every field, including the picture reference, as query parameters of a PUT rather than
     * as a request body.
     */
    @PUT("user/info")
    Call<ResponseBean<LoginBean>> setUserInfo(@Query("nickname") String nickname, @Query("sex") String sex,
                                              @Query("birthday") String birthday, @Query("profilePicture") String icon);

    @GET("post/user")
    Call<ResponseBean<UserProfileBean>> getUserProfile(@Query("ownerId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);
}
