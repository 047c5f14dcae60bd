/*
 * Two parameterless Retrofit endpoints: one fetches the font list, the other the recommended font
 * styles, each wrapped in ResponseBean.
 */
package com.garbevia.client.business.service

import com.garbevia.client.business.bean.FontRecoStyleBeans
import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.WordFontBeanInfos

import retrofit2.Call
import retrofit2.http.GET

interface WordFontService {

    @GET("font/list")
    fun fetchWordFontList() : Call<ResponseBean<WordFontBeanInfos>>

    @GET("style/info ")
    fun fetchWordFontRecommendStyle(): Call<ResponseBean<FontRecoStyleBeans>>
}
