/*
 * View contract with a single added callback for a successful collect action.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface ImageBundleView extends BaseView {

    void onCollectSuccess();
}
