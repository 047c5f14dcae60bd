/*
 * View contract for the image sticker panel: it receives the loaded sticker list, a chosen sticker
 * with its position, and a request to open the material library dialog.
 */
package com.garbevia.client.business.view

import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.framework.mvvm.BaseView

interface ExpressionImageStickerView : BaseView {

    /**
     * 获取到数据了
     * @param datas
     */
    fun getResult(datas: List<StickerImageBean>)

    fun onChooseStickerImage(stickerImageBean: StickerImageBean, position: Int)

    fun showMaterialLibraryDialog();
}
