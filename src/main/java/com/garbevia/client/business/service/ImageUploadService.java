/*
 * Uploads image file parts as multipart requests to a bucket named in the query.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.ImagePostBean;
import com.garbevia.client.business.bean.PublishOrderedImageListBean;
import com.garbevia.client.business.bean.ResponseBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ImageUploadService {
    @Multipart
    @POST("common/upload")
    Call<ResponseBean<ImagePostBean>> upload(@Query("bucket") String bucketName,
                                             @Part List<MultipartBody.Part> parts);

    /**
     * Adds a numbers string to the query next to the bucket; the parts form the request body,
     * while numbers and bucket travel in the URL.
     */
    @Multipart
    @POST("common/uploadPost")
    Call<ResponseBean<PublishOrderedImageListBean>> uploadImages(@Query("bucket") String bucketName,
                                                                 @Query("numbers") String numbers,
                                                                 @Part List<MultipartBody.Part> parts);
}
