/*
 * Loads template categories and their templates for a material library pager, and reads recently
 * used sticker images from the local database. fetchTempleteCategoriesTab stores the category
 * list, hands it to the view and then loads templates for the first category. Template lists are
 * cached per category id in mDataMap, so returning to a category is answered from memory.
 * getTemplates and getTemplateViewCount read the cache through mCurrentTemplateCategoryBean.
 * Failed requests leave all state unchanged and do not notify the view.
 */
package com.garbevia.client.business.viewmodel

import com.garbevia.client.SoQuApp
import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.TemplateCategoriesBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.cache.db.StickerImageBeanDao
import com.garbevia.client.business.model.ExpressionImageStickerModel
import com.garbevia.client.business.view.MaterialLibraryPagerView

class MaterialLibraryPagerViewModel : ViewModelWrapper<MaterialLibraryPagerView, ExpressionImageStickerModel>() {

    companion object {
        var TYPE_IMAGE = 1
            private set
        var TYPE_IMAGE_STICKER = 2
            private set
        var TYPE_OTHER = 3
            private set
    }

    /**
     * Set by fetchTemplateList before any data arrives, so getTemplates follows the latest
     * selected category, not the latest reply.
     */
    var mCurrentTemplateCategoryBean:TemplateCategoriesBean.TemplateCategoryBean ? = null

    /**
     * Template lists keyed by category id; an entry is added once and is not cleared in this
     * class, so the first successful reply for a category is reused for the life of the view
     * model.
     */
    val mDataMap = HashMap<Int, List<TemplatesBean.TemplateBean>>()
    var mTemplateCategories: List<TemplateCategoriesBean.TemplateCategoryBean> = ArrayList()
    var mImageStickers: List<StickerImageBean> = ArrayList()

    override fun newInstance(): ExpressionImageStickerModel {
        return ExpressionImageStickerModel()
    }

    fun fetchTempleteCategoriesTab(type: Int) {
        model.fetchTemplateCategoryList(type, object : ResponseCallback<ResponseBean<TemplateCategoriesBean>>() {

            override fun onResponseError(response: ResponseBean<TemplateCategoriesBean>?) {
            }

            override fun onInternalError(t: Throwable?) {
            }

            override fun onResponseSuccess(response: ResponseBean<TemplateCategoriesBean>) {
                // When the view is detached the reply is dropped and the categories are not stored
                // either.
                if (view != null) {
                    mTemplateCategories = response.data.category
                    view!!.getTemplateCategories(mTemplateCategories)
                    // Loading the first category here means the first tab shows templates without
                    // a user selection; an empty category list loads nothing.
                    if (!mTemplateCategories.isEmpty()) {
                        fetchTemplateList(mTemplateCategories[0])
                    }
                }
            }
        })
    }

    fun fetchTemplateList(categoriesBean: TemplateCategoriesBean.TemplateCategoryBean) {
        mCurrentTemplateCategoryBean =categoriesBean
        // A cache hit pushes the stored list to the view at once and makes no request.
        if (mDataMap.containsKey(categoriesBean.id)) {
            getView()?.getTemplates(mDataMap[categoriesBean.id])
        } else {
            model.fetchTemplateList(categoriesBean.id, object : ResponseCallback<ResponseBean<TemplatesBean>>() {
                override fun onResponseError(response: ResponseBean<TemplatesBean>?) {
                }

                override fun onInternalError(t: Throwable?) {
                }

                override fun onResponseSuccess(response: ResponseBean<TemplatesBean>) {
                    if (view != null) {
                        val list = response.data.templets
                        // Caching happens only while a view is attached, so a reply that arrives
                        // after detach is discarded and the category is fetched again next time.
                        mDataMap.put(categoriesBean.id, list)
                        view!!.getTemplates(list)
                    }
                }
            })
        }
    }

    fun go2Detail(templateBean: TemplatesBean.TemplateBean) {
        getView()?.showMaterialDetailDialog(templateBean)
    }

    fun setSelectIndex(index: Int) {
        getView()?.setSelectIndex(index)
    }

    fun getTemplateViewCount(): Int {
        return getTemplates().size
    }

    fun getTemplates(): List<TemplatesBean.TemplateBean> {
        try {
            // Yields an empty list when no category is chosen or its templates have not arrived;
            // for example, right after selecting category 5 and before its reply,
            // getTemplateViewCount returns 0.
            if (mCurrentTemplateCategoryBean != null && mDataMap.containsKey(mCurrentTemplateCategoryBean!!.id)) {
                return mDataMap.getValue(mCurrentTemplateCategoryBean!!.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ArrayList()
    }

    fun fetchRecentlyStickerImages(): List<StickerImageBean> {
        val app = SoQuApp.get()
        // Reads every stored sticker row, newest LastModifyTime first, and replaces mImageStickers
        // with the result.
        mImageStickers = app.daoSession.stickerImageBeanDao.queryBuilder().orderDesc(StickerImageBeanDao.Properties.LastModifyTime).list()
        return mImageStickers
    }

    fun selectStickerImagesBean(stickerImage: StickerImageBean, position: Int) {
        getView()?.onChooseStickerImage(stickerImage, position)
    }

    fun getTempleteCategoriesViewCount(): Int {
        return mTemplateCategories.size
    }
}
