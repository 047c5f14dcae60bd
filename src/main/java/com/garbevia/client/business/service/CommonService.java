/*
 * Retrofit endpoints for shared app config and for image uploads, either by URL or as multipart
 * file parts sent to a store or a temporary area.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.CommonConfigBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ImagesBean;
import com.garbevia.client.business.bean.PublishOrderedImageListBean;
import com.garbevia.client.business.bean.ResponseBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CommonService {
    /**
     * versionCode 操作系统版本号 versionName 操作系统
     */
    @GET("common/config")
    Call<ResponseBean<CommonConfigBean>> fetchCommonConfig();

    /**
     * Sends only an image URL and a type as query parameters, with no request body.
     */
    @POST("common/uploadUrlStore")
    Call<ResponseBean<ImageBean>> uploadUrlStore(@Query("imageUrl") String imageUrl,@Query("type") String type);

    /**
     * 上传图片到素材库
     *
     * @param type     图片类型 0-内部 1-外部
     * @param imageSet 需要上传的图片文件
     */
    @Multipart
    @POST("common/uploadFileStore")
    Call<ResponseBean<ImagesBean>> uploadFileStore(@Query("type") int type, @Part List<MultipartBody.Part> imageSet);

    /**
     * 上传图片到临时文件夹
     *
     * @param imageSet 需要上传的图片文件
     */
    @Multipart
    @POST("common/uploadFileTemp")
    Call<ResponseBean<PublishOrderedImageListBean>> uploadFileTemp(@Part List<MultipartBody.Part> imageSet);
}
