/*
 * Callback for picking one sticker image from a template, passing the full list, the chosen item,
 * the template and its position.
 */
package com.garbevia.client.expression

import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.TemplatesBean

interface OnChooseStickerImageListener {

    fun onChooseStickerImage(stickerImageBeans: List<StickerImageBean>, stickerImageBean: StickerImageBean, data: TemplatesBean.TemplateBean, position: Int)

}
