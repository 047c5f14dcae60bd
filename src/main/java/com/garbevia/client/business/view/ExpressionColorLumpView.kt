/*
 * View callback that receives the selected color lump together with its position.
 */
package com.garbevia.client.business.view

import com.garbevia.client.business.bean.ColorLumpBean
import com.garbevia.client.framework.mvvm.BaseView

interface ExpressionColorLumpView : BaseView {

    fun setSelectColorLump(colorLumpBean: ColorLumpBean, position: Int)

}
