/*
 * Retrofit endpoint that fetches the template category list for a numeric type; the caller must
 * execute or enqueue the returned Call.
 */
package com.garbevia.client.business.service

import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.TemplateCategoriesBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TemplateCategoryService {

    @GET("templetCategory/list")
    fun fetchTemplateCategoryList(@Query("type") type: Int) : Call<ResponseBean<TemplateCategoriesBean>>

}
