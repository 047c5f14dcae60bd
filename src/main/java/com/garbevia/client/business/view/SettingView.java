/*
 * Adds one callback telling the view that logout has happened.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface SettingView extends BaseView {

    void onLogout();

}
