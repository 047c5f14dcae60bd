/*
 * Empty extension of BaseView that gives this view its own type.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface ExpressionEditView extends BaseView {
}
