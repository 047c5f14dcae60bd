/*
 * Extends LoadMoreView with one callback that reports the selected sticker image and its position.
 */
package com.garbevia.client.business.view

import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.framework.mvvm.LoadMoreView

interface MaterialDetailView : LoadMoreView {
    fun onSelectStickerImagesBean(stickerImageBean: StickerImageBean, position: Int)
}
