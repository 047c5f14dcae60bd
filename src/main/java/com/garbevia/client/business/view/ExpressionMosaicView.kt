/*
 * Empty view contract that declares no members beyond those of BaseView.
 */
package com.garbevia.client.business.view

import com.garbevia.client.framework.mvvm.BaseView

interface ExpressionMosaicView : BaseView {

}
