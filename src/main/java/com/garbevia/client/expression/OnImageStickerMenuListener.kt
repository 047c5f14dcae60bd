/*
 * Menu callbacks for image stickers; a static pick delivers a bitmap with its bean, while a GIF
 * pick delivers only the bean.
 */
package com.garbevia.client.expression

import android.graphics.Bitmap

import com.garbevia.client.business.bean.StickerImageBean

interface OnImageStickerMenuListener : OnMenuListener {

    fun onChooseStickerImage(bitmap: Bitmap, stickerImageBean: StickerImageBean)
    fun onChooseGifStickerImage(stickerImageBean: StickerImageBean)
}
