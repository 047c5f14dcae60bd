/*
 * Callbacks for choosing a recommended font style by list position and for signalling that the
 * list data changed.
 */
package com.garbevia.client.expression

import com.garbevia.client.business.bean.FontRecoStyleBean

interface OnFontRecommendSelectListener {

    fun selectFontRecommend(bean: FontRecoStyleBean, position: Int)

    fun notifyDataChange()
}
