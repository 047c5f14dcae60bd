/*
 * Fetches the common configuration at startup and makes it available app-wide. A successful
 * response with data is stored on SoQuApp and persisted as a string preference under
 * "CommonConfig". On a server or internal error the built-in defaults are installed only if
 * nothing has been persisted yet. The view is then told whether the fetch succeeded or failed.
 */
package com.garbevia.client.business.viewmodel;

import android.text.TextUtils;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.CommonConfigBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.SplashModel;
import com.garbevia.client.business.view.SplashView;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.utils.SharedPreferenceUtils;

public class SplashViewModel extends ViewModelWrapper<SplashView, SplashModel> {
    @Override
    protected SplashModel newInstance() {
        return new SplashModel();
    }

    public void fetchCommonConfig() {
        model.fetchConfig(new BaseViewModel<SplashView, SplashModel>.ResponseCallback<ResponseBean<CommonConfigBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<CommonConfigBean> commonConfigBeanResponseBean) {
                CommonConfigBean commonConfigBean = commonConfigBeanResponseBean.data;
                if (commonConfigBean != null) {
                    SharedPreferenceUtils.setStringPreference(SoQuApp.get(), "CommonConfig", commonConfigBean.toString());
                    SoQuApp.get().setCommonConfigBean(commonConfigBean);
                }
                // The view is told of success even when the response had no data and nothing was
                // stored.
                if (getView() != null) {
                    getView().fetchedCommonConfig();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<CommonConfigBean> commonConfigBeanResponseBean) {
                setDefaultConfig();
                if (getView() != null) {
                    getView().fetchFailedCommonConfig();
                }
            }

            @Override
            protected void onInternalError(Throwable t) {
                setDefaultConfig();
                if (getView() != null) {
                    getView().fetchFailedCommonConfig();
                }
            }
        });
    }

    /**
     * When a stored config string exists this does nothing, so the app's config bean is not set
     * here; only a missing or empty preference leads to the defaults being set and persisted.
     */
    private void setDefaultConfig() {
        String commonConfig = SharedPreferenceUtils.getStringPreference(SoQuApp.get(), "CommonConfig");
        if (TextUtils.isEmpty(commonConfig)) {
            CommonConfigBean defaultConfig = CommonConfigBean.getDefaultConfig();
            SoQuApp.get().setCommonConfigBean(defaultConfig);
            SharedPreferenceUtils.setStringPreference(SoQuApp.get(), "CommonConfig", defaultConfig.toString());
        }
    }


}
