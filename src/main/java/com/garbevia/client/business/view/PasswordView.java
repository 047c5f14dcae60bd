/*
 * Adds one no-argument callback signalling that the password was modified.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface PasswordView extends BaseView {

    void onPasswordModified();
}
