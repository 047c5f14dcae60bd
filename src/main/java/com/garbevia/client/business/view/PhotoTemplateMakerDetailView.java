/*
 * An empty view contract that only extends BaseView; the detail view model is typed against it.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface PhotoTemplateMakerDetailView extends BaseView{

}
