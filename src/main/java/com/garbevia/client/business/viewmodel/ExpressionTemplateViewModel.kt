/*
 * Binds the template screen to a plain ModelWrapper and adds nothing beyond creating that model.
 */
package com.garbevia.client.business.viewmodel

import com.garbevia.client.business.model.ModelWrapper
import com.garbevia.client.business.view.ExpressionTemplateView

class ExpressionTemplateViewModel : ViewModelWrapper<ExpressionTemplateView, ModelWrapper>() {

    override fun newInstance(): ModelWrapper {
        return ModelWrapper()
    }

}
