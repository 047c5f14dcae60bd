/*
 * Receives two results through callbacks: user info as a LoginBean and a version check result as a
 * VersionBean.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.VersionBean;
import com.garbevia.client.framework.mvvm.BaseView;

public interface MineView extends BaseView {

    void onUserInfoCallBack(LoginBean loginBean);

    void onCheckVersionCallback(VersionBean versionBean);
}
