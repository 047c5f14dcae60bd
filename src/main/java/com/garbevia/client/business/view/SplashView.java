/*
 * Reports through two callbacks whether fetching the common config succeeded or failed.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface SplashView extends BaseView {

    void fetchedCommonConfig();
    void fetchFailedCommonConfig();
}
