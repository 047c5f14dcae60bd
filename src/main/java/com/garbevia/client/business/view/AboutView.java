/*
 * Marker view type that adds no callbacks beyond those BaseView declares.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface AboutView extends BaseView {
}
