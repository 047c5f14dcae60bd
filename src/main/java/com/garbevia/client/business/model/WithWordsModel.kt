/*
 * Fetches the word categories, a page of hot words, and a page of words for one category, all
 * through WordService. Each method builds the service, creates a new Call and enqueues it, so
 * results arrive later in the callback. Nothing is cached between calls, and each request is
 * independent of the others.
 */
package com.garbevia.client.business.model

import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.WordBean
import com.garbevia.client.business.bean.WordCategoryBean
import com.garbevia.client.business.service.WordService

import retrofit2.Callback

class WithWordsModel : ModelWrapper() {
    fun fetchWordsCategoryList(callback: Callback<ResponseBean<WordCategoryBean>>) {
        val service = buildService(WordService::class.java)
        val call = service.fetchWordCategory()
        call.enqueue(callback)
    }

    fun fetchHotWords(pageNum: Int, pageSize: Int, callback: Callback<ResponseBean<WordBean>>) {
        val service = buildService(WordService::class.java)
        val call = service.fetchHotWords(pageNum, pageSize)
        call.enqueue(callback)
    }
    /**
     * categoryName may be null and is handed to the service call as it is, together with the
     * paging values.
     */
    fun fetchWordsByCategories(pageNum: Int,pageSize: Int, categoryName:String?,callback: Callback<ResponseBean<WordBean>>) {
        val service = buildService(WordService::class.java)
        val call = service.fetchWordsByCategoryName(pageNum, pageSize,categoryName)
        call.enqueue(callback)
    }
}
