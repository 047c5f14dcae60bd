/*
 * Adds nothing to BaseView, so presenters can only use the inherited callbacks.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface AuthorizeView extends BaseView {
}
