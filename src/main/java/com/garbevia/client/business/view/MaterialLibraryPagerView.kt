/*
 * View contract for the material library pager: it receives the category and template lists, shows
 * the selected index, opens a detail dialog for one template and reports a chosen sticker image.
 */
package com.garbevia.client.business.view

import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.TemplateCategoriesBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.framework.mvvm.BaseView

interface MaterialLibraryPagerView : BaseView {

    /**
     * 显示选中的位置
     */
    fun setSelectIndex(pos: Int)

    /**
     * 显示详情的Dialog
     */
    fun showMaterialDetailDialog(templateBean: TemplatesBean.TemplateBean)

    fun getTemplateCategories(list: List<TemplateCategoriesBean.TemplateCategoryBean>)
    /**
     * Unlike the category list, this list is nullable, so implementations must handle null.
     */
    fun getTemplates(list: List<TemplatesBean.TemplateBean>?)
    fun onChooseStickerImage(stickerImageBean: StickerImageBean, position: Int)

}
