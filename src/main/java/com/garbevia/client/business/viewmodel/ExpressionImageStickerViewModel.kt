/*
 * Supplies data and actions for the sticker panel. It loads hot stickers from the model into
 * stickerImages, records used stickers in the local database, and fetches sticker files through a
 * disk cache keyed by the MD5 of each URL. View callbacks fire only when a view is attached. The
 * lateinit fields must be set before they are read, and downloads run on a single-use background
 * thread.
 */
package com.garbevia.client.business.viewmodel

import android.content.Context

import com.garbevia.client.SoQuApp
import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.StickerImagesBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.cache.db.StickerImageBeanDao
import com.garbevia.client.business.cache.file.FileSystem
import com.garbevia.client.business.model.ExpressionImageStickerModel
import com.garbevia.client.business.view.ExpressionImageStickerView
import com.garbevia.client.expression.OnChooseStickerImageListener
import com.garbevia.client.framework.image.fresco.BitmapSubscriber
import com.garbevia.client.framework.image.fresco.FileSubscriber
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate
import com.garbevia.client.framework.utils.TabData
import com.garbevia.client.utils.EncryptionUtils
import com.garbevia.client.utils.IOUtils
import com.garbevia.client.utils.StringUtils

import java.io.File
import java.util.concurrent.Executors

class ExpressionImageStickerViewModel : ViewModelWrapper<ExpressionImageStickerView, ExpressionImageStickerModel>() {

    /** 贴图列表数据  */
    var stickerImages = ArrayList<StickerImageBean>()

    /**
     * Holds the template last passed to setTemplateData; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTemplateBean: TemplatesBean.TemplateBean

    protected override fun newInstance(): ExpressionImageStickerModel {
        return ExpressionImageStickerModel()
    }

    /**
     * Requests the stickers for category code "4" with page and pageSize left null, then adopts
     * the response's list and hands it to the view; if the view has detached by then, nothing
     * changes.
     */
    fun fetchHotStickerImages() {
        model.fetchStickerImages("4", null, null,
                object : ResponseCallback<ResponseBean<StickerImagesBean>>() {

                    override fun onResponseSuccess(response: ResponseBean<StickerImagesBean>) {
                        if (view != null) {
                            val stickerImageWrapper = response.data
                            // Placeholder entry placed at the head of the list
                            stickerImageWrapper.images.add(0, StickerImageBean.newStickerImageBean(-100))
                            // stickerImages now refers to the response's own list, so a later
                            // clear in setTemplateData changes that same object.
                            stickerImages = stickerImageWrapper.images
                            view?.getResult(stickerImages)
                        }
                    }

                    // Errors are ignored: stickerImages keeps its earlier content and the view is
                    // not told.
                    override fun onResponseError(response: ResponseBean<StickerImagesBean>?) {}

                    override fun onInternalError(t: Throwable?) {}
                })
    }

    /**
     * Upserts the sticker by id on the calling thread: an existing row keeps its createTime and a
     * new one gets the current time, and both get lastModifyTime set to now.
     */
    fun insertRecentlyStickerImage(stickerImageBean: StickerImageBean) {
        val app = SoQuApp.get()
        val daoSession = app.daoSession
        val stickerImageBeanDao = daoSession.stickerImageBeanDao
        var local = stickerImageBeanDao.queryBuilder().where(StickerImageBeanDao.Properties.Id.eq(stickerImageBean.id)).unique()
        if (local == null) {
            local = stickerImageBean
            local.createTime = System.currentTimeMillis()
        }
        local.lastModifyTime = System.currentTimeMillis()
        stickerImageBeanDao.insertOrReplace(local)
    }

    fun getTabs(): List<TabData> {
        val tabs = ArrayList<TabData>()
        tabs.add(TabData("最近使用"))
        tabs.add(TabData("形象"))
        tabs.add(TabData("贴纸"))
        tabs.add(TabData("其他"))
        return tabs
    }

    fun showMaterialLibraryDialog() {
        view?.showMaterialLibraryDialog()
    }

    fun setTemplateData(templateBean: TemplatesBean.TemplateBean, list: List<StickerImageBean>) {
        mTemplateBean = templateBean
        // Because the list is cleared before the copy, list must not be stickerImages itself, or
        // the result would be empty.
        stickerImages.clear()
        stickerImages.addAll(list)
    }

    /** Puts every character of the name on its own line. */
    fun getFormatTemplateName(templateName: String): String {
        // For example, "ab" becomes "a\nb\n", ending with a newline, and an empty name gives an
        // empty string.
        val sb = StringBuilder()
        val length = templateName.length
        for (i in 0 until length) {
            sb.append(templateName[i].toString() + "\n")
        }
        return sb.toString()
    }

    lateinit var mOnChooseStickerImageListener: OnChooseStickerImageListener

    fun chooseStickerImage(stickerImageBean: StickerImageBean, position: Int) {
        view?.onChooseStickerImage(stickerImageBean, position)
    }

    fun setOnChooseStickerImageListener(onChooseStickerImageListener: OnChooseStickerImageListener) {
        mOnChooseStickerImageListener = onChooseStickerImageListener
    }

    /**
     * Delivers the sticker's local file: a cached file goes straight to fileSubscriber; otherwise
     * the image is downloaded into the stickers directory and the outcome is passed on.
     */
    fun downloadStickerImage(stickerImageBean: StickerImageBean,
                             fileSubscriber: FileSubscriber) {
        // Each call gets a new single-thread executor; shutdown right after execute still lets the
        // queued task finish before the thread ends.
        val executors = Executors.newSingleThreadExecutor()
        executors.execute {
            val path = FileSystem.getStickersPath()
            // The cache file name is the MD5 of the URL, so the same URL maps to the same file; an
            // empty result is treated as not cached.
            val filePath = IOUtils.getFileByFileName(path, EncryptionUtils.md5(stickerImageBean.url))
            if(StringUtils.isEmpty(filePath)) {
                // Downloads only when no cached file exists; success and failure are both passed
                // on to fileSubscriber.
                FrescoImageDelegate.get().saveImageToTargetDir(stickerImageBean.url, path, object : FileSubscriber {
                    override fun onSubscribe(f: File) {
                        fileSubscriber.onSubscribe(f)
                    }
                    override fun onException() {
                        fileSubscriber.onException()
                    }
                    override fun onFailed() {
                        fileSubscriber.onFailed()
                    }

                })
            } else {
                fileSubscriber.onSubscribe(File(filePath))
            }
        }
        executors.shutdown()
    }

    /**
     * Uses the same cache lookup as the file variant, but the cached or newly downloaded file is
     * decoded with the application context and passed to bitmapSubscriber.
     */
    fun downloadStickerImage(stickerImageBean: StickerImageBean, bitmapSubscriber: BitmapSubscriber) {
        val executors = Executors.newSingleThreadExecutor()
        executors.execute {
            val path = FileSystem.getStickersPath()
            val filePath = IOUtils.getFileByFileName(path, EncryptionUtils.md5(stickerImageBean.url))
            if(StringUtils.isEmpty(filePath)) {
                FrescoImageDelegate.get().saveImageToTargetDir(stickerImageBean.url, path, object : FileSubscriber {
                    override fun onSubscribe(f: File) {
                        FrescoImageDelegate.get().loadBitmapFromFile(SoQuApp.get() as Context, f.absolutePath, bitmapSubscriber)
                    }
                    // Download exceptions and failures are dropped here, so in those cases
                    // bitmapSubscriber receives no call.
                    override fun onException() {}
                    override fun onFailed() {}

                })
            } else {
                FrescoImageDelegate.get().loadBitmapFromFile(SoQuApp.get() as Context, filePath, bitmapSubscriber)
            }
        }
        executors.shutdown()
    }

}
