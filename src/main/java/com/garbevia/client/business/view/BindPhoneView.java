/*
 * View contract whose single added callback reports a successful phone binding.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface BindPhoneView extends BaseView {

    void onBindSuccess();
}
