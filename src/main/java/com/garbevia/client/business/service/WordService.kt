/*
 * Retrofit endpoints for words: one fetches the word categories, and two fetch pages of words,
 * either hot words or the words filed under one category.
 */
package com.garbevia.client.business.service

import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.WordBean
import com.garbevia.client.business.bean.WordCategoryBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WordService {

    @GET("word/category")
    fun fetchWordCategory() : Call<ResponseBean<WordCategoryBean>>

    @GET("word/hot")
    fun fetchHotWords(@Query("page") page: Int, @Query("pageSize") pageSize: Int) : Call<ResponseBean<WordBean>>

    /**
     * The categoryName parameter is sent as the tag query, and Retrofit leaves it out of the URL
     * when it is null.
     */
    @GET("word/list")
    fun fetchWordsByCategoryName(
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("tag") categoryName: String?) : Call<ResponseBean<WordBean>>

}
