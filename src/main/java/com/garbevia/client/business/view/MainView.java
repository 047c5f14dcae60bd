/*
 * Offers two update callbacks, optional and forced, each passing a VersionBean.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.business.bean.VersionBean;
import com.garbevia.client.framework.mvvm.BaseView;

public interface MainView extends BaseView {

    void onUpdate(VersionBean versionBean);

    void onForcedUpdate(VersionBean versionBean);
}
