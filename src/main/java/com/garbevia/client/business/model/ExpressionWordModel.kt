/*
 * Requests the font list and the recommended font styles through the same service interface. Each
 * request is a fresh Retrofit call, enqueued asynchronously, and its reply or failure goes only to
 * the given callback.
 */
package com.garbevia.client.business.model

import com.garbevia.client.business.bean.FontRecoStyleBeans
import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.WordFontBeanInfos
import com.garbevia.client.business.service.WordFontService

import retrofit2.Callback

class ExpressionWordModel : ModelWrapper() {
    fun fetchWordFontList(callback: Callback<ResponseBean<WordFontBeanInfos>>) {
        val service = buildService(WordFontService::class.java)
        val call = service.fetchWordFontList()
        call.enqueue(callback)
    }
    /**
     * Builds its own service instance rather than sharing one with fetchWordFontList.
     */
    fun fetchFontRecommendStyle(callback: Callback<ResponseBean<FontRecoStyleBeans>>) {
        val service = buildService(WordFontService::class.java)
        val call = service.fetchWordFontRecommendStyle()
        call.enqueue(callback)
    }
}
