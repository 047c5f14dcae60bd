/*
 * View contract adding one callback that asks the view to show a phone-binding dialog.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface AccountBindView extends BaseView {

    void showBindPhoneDialog();
}
