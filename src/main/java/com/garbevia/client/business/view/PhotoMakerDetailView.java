/*
 * Adds one no-argument callback reporting that a collect request succeeded.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface PhotoMakerDetailView extends BaseView {

    void collectSuccess();
}
