/*
 * Starts three asynchronous Retrofit requests: a paged image list for a code, template categories
 * by type, and templates by category. Each method builds its service interface through
 * ModelWrapper's buildService, creates a fresh Call and enqueues it. The method returns at once
 * and keeps no state, so the result or failure reaches only the caller's callback. Because each
 * call makes a new Call, the same method can be invoked again without reusing an already enqueued
 * one.
 */
package com.garbevia.client.business.model

import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.StickerImagesBean
import com.garbevia.client.business.bean.TemplateCategoriesBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.service.TemplateCategoryService
import com.garbevia.client.business.service.TemplateImageService
import com.garbevia.client.business.service.TemplateService

import retrofit2.Callback

class ExpressionImageStickerModel : ModelWrapper() {
    /**
     * page and pageSize may be null and are passed on to the service unchanged.
     */
    fun fetchStickerImages(code: String, page: Int?, pageSize: Int?, callback: Callback<ResponseBean<StickerImagesBean>>) {
        val service = buildService(TemplateImageService::class.java)
        val call = service.fetchTempletImageList(code, page, pageSize)
        call.enqueue(callback)
    }

    fun fetchTemplateCategoryList(type: Int, callback: Callback<ResponseBean<TemplateCategoriesBean>>) {
        val service = buildService(TemplateCategoryService::class.java)
        val call = service.fetchTemplateCategoryList(type)
        call.enqueue(callback)
    }

    fun fetchTemplateList(category: Int, callback: Callback<ResponseBean<TemplatesBean>>) {
        val service = buildService(TemplateService::class.java)
        val call = service.fetchTemplateList(category)
        call.enqueue(callback)
    }
}
