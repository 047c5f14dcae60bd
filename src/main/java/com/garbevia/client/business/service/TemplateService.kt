/*
 * Retrofit endpoint that fetches the templates of one category id, returning a Call that yields a
 * ResponseBean of TemplatesBean.
 */
package com.garbevia.client.business.service

import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.TemplatesBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TemplateService {

    @GET("templet/list")
    fun fetchTemplateList(@Query("categoryId") categoryId: Int) : Call<ResponseBean<TemplatesBean>>

}
