/*
 * Pages through the sticker images of one template category and keeps them in mImageStickers for a
 * grid. loadData restarts at page 1, and loadMore advances mPageNum before it requests. Each
 * page's results are appended; the first page also clears the list and puts a header entry of type
 * -100 in front. setTemplateBean must run before either load, because mTemplateBean is lateinit.
 */
package com.garbevia.client.business.viewmodel

import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.StickerImagesBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.model.ExpressionImageStickerModel
import com.garbevia.client.business.view.MaterialDetailView

class MaterialDetailViewModel : LoadMoreViewModelWrapper<MaterialDetailView,ExpressionImageStickerModel>() {

    lateinit var mTemplateBean: TemplatesBean.TemplateBean
    var mPageSize = 30
    var mPageNum = 1
    var mImageStickers = arrayListOf<StickerImageBean>()

    override fun newInstance(): ExpressionImageStickerModel {
        return ExpressionImageStickerModel()
    }

    fun fetchStickerImageByCategoryId(categoryCode: String, pageNum: Int) {
        model.fetchStickerImages(categoryCode, pageNum, mPageSize, object : ResponseCallback<ResponseBean<StickerImagesBean>>() {

            override fun onResponseSuccess(response: ResponseBean<StickerImagesBean>) {
                // Results that arrive after the view is gone are dropped, and the list stays
                // unchanged.
                if (getView() != null) {
                    val stickerImageWrapper = response.data
                    if (pageNum == 1) {
                        mImageStickers.clear()
                        mImageStickers.add(StickerImageBean.newStickerImageBean(-100))
                    }
                    mImageStickers.addAll(stickerImageWrapper.images)
                    showLoadMoreStatus(stickerImageWrapper.images, pageNum, mPageSize, false)
                    checkLoadMoreErrorEnable(stickerImageWrapper.images, mPageSize)
                }
            }

            override fun onResponseError(response: ResponseBean<StickerImagesBean>?) {
                // Rolls back only a page that loadMore advanced, and only if no later request has
                // moved mPageNum since. For example, if page 3 fails while mPageNum is 3, it drops
                // to 2, so the next loadMore asks for page 3 again.
                if (pageNum > 1 && mPageNum == pageNum) mPageNum--
                showError()
            }

            override fun onInternalError(t: Throwable?) {
                if (pageNum > 1 && mPageNum == pageNum) mPageNum--
                showError()
            }
        })
    }

    fun loadData() {
        mPageNum = 1
        fetchStickerImageByCategoryId(mTemplateBean.categoryCode, mPageNum)
    }

    override fun loadMore() {
        // The page number goes up before the request and is moved back if it fails.
        mPageNum++
        fetchStickerImageByCategoryId(mTemplateBean.categoryCode, mPageNum)
    }

    /**
     * Entries of itemType 0 take one span. Everything else, including the header and any position
     * past the end of the list, takes four.
     */
    fun getSpanCount(position: Int): Int {
        return if (mImageStickers.size > position && mImageStickers[position].itemType == 0) {
            1
        } else {
            4
        }
    }

    /**
     * Positions past the end of the list return false instead of throwing.
     */
    fun hookItemDecoration(position: Int): Boolean {
        return if (mImageStickers.size > position) {
            mImageStickers[position].itemType == 0
        } else {
            false
        }
    }

    fun setTemplateBean(templateBean: TemplatesBean.TemplateBean) {
        this.mTemplateBean = templateBean
    }

    fun selectStickerImagesBean(stickerImageBean: StickerImageBean, position: Int) {
        getView()?.onSelectStickerImagesBean(stickerImageBean, position)
    }

    /**
     * Removes the header when read, so this call changes the shared list itself; a second call
     * finds no header and returns the list as it is.
     */
    fun getImageStickers(): ArrayList<StickerImageBean> {
        if (mImageStickers.size > 0 && mImageStickers[0].itemType == -100) {
            mImageStickers.removeAt(0)//去掉第一个头部item
        }
        return mImageStickers
    }
}
