/*
 * BaseView subtype that adds no methods of its own beyond the parent.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface PhotoClipView extends BaseView {
}
