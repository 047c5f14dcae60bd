/*
 * View callbacks that report the chosen font and the chosen recommended style, each with its
 * position index.
 */
package com.garbevia.client.business.view

import com.garbevia.client.business.bean.FontRecoStyleBean
import com.garbevia.client.business.bean.WordFontBeanInfo
import com.garbevia.client.framework.mvvm.BaseView

interface ExpressionWordView : BaseView {

    fun onSelectWordFont(wordFontBean: WordFontBeanInfo, position: Int)

    fun onSelectRecommendStyle(fontRecoStyleBean: FontRecoStyleBean, position: Int)

}
