/*
 * Supplies the mosaic screen with its model and a fixed set of mosaic option beans, and treats
 * every loaded bean as a success.
 */
package com.garbevia.client.business.viewmodel

import com.garbevia.client.business.bean.MosaicViewBean
import com.garbevia.client.business.model.ExpressionMosaicModel
import com.garbevia.client.business.view.ExpressionMosaicView
import com.garbevia.client.framework.mvvm.BaseBean
import com.garbevia.client.framework.mvvm.BaseViewModel

class ExpressionMosaicViewModel : BaseViewModel<ExpressionMosaicView, ExpressionMosaicModel>() {
    override fun newInstance(): ExpressionMosaicModel {
        return ExpressionMosaicModel()
    }

    /**
     * Returns true for any bean without reading it.
     */
    override fun isLoadSuccess(baseBean: BaseBean): Boolean {
        return true
    }

    /**
     * Builds a new list on every call, so callers may change it freely; the five values go up from
     * 6 to 14 in steps of 2.
     */
    fun getMosaicViews(): MutableList<MosaicViewBean> {
        return mutableListOf(
                MosaicViewBean(6),
                MosaicViewBean(8),
                MosaicViewBean(10),
                MosaicViewBean(12),
                MosaicViewBean(14)
        )
    }

}
