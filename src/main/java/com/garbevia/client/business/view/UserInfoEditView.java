/*
 * Receives the settled user info as a LoginBean through one callback.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.framework.mvvm.BaseView;

public interface UserInfoEditView extends BaseView {

    void onUserInfoSettle(LoginBean loginBean);
}
