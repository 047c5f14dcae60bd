/*
 * Retrofit calls for the user's own works and for collected images. Works use user/image and
 * collections use collection/collect, where DELETE removes what POST adds. Lists are paged by page
 * and pageSize strings. Image ids go as a single imageIds query string, so several ids travel as
 * one value.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.ImageListBean;
import com.garbevia.client.business.bean.ResponseBean;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MineImageService {
    /**
     * 获取我的作品
     */
    @GET("user/image")
    Call<ResponseBean<ImageListBean>> fetchMyWorks(@Query("page") String page,
                                                   @Query("pageSize") String pageSize);

    /**
     * 删除我的作品
     */
    @DELETE("user/image")
    Call<ResponseBean<String>> deleteMyWorks(@Query("imageIds") String image_ids);

    /**
     * 收藏图片
     */
    @POST("collection/collect")
    Call<ResponseBean<String>> collect(@Query("imageIds") String image_ids);

    /**
     * 获取收藏的图片列表
     *
     * @param page     分页页码
     * @param pageSize 分页尺寸
     */
    @GET("collection/list")
    Call<ResponseBean<ImageListBean>> fetchCollections(@Query("page") String page,
                                                       @Query("pageSize") String pageSize);


    /**
     * 取消收藏
     */
    @DELETE("collection/collect")
    Call<ResponseBean<String>> deleteCollections(@Query("imageIds") String image_ids);
}
