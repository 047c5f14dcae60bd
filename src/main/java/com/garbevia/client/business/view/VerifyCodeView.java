/*
 * Gets the whole ResponseBean with a String payload on success, the same type that
 * authorizeVerifyCode returns.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.framework.mvvm.BaseView;

public interface VerifyCodeView extends BaseView {

    void onVerifySuccess(ResponseBean<String> responseBean);

}
