/*
 * Login outcomes reach the view here: the two unregistered cases each pass a UserBean, while the
 * success callback passes nothing.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.framework.mvvm.BaseView;

public interface LoginView extends BaseView {

    /**
     * 验证码登录的回调: 未注册
     */
    void loginByMessageCodeUnregisterCallBack(UserBean userBean);

    /**
     * 第三方登录的回调: 未注册
     */
    void loginByThirdPartUnregisterCallBack(UserBean userBean);

    /**
     * 登录成功
     */
    void loginSuccess();
}
