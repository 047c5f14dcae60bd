/*
 * Retrofit endpoint that lists the images of one template category by its code; page and pageSize
 * are nullable, and Retrofit omits a null query parameter from the URL.
 */
package com.garbevia.client.business.service

import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.StickerImagesBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TemplateImageService {

    @GET("templetImage/list")
    fun fetchTempletImageList(
            @Query("categoryCode") categoryCode: String,
            @Query("page") page: Int?,
            @Query("pageSize") pageSize: Int?) : Call<ResponseBean<StickerImagesBean>>

}
