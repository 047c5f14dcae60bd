/*
 * Holds the settings screen state: login status derived from a LoginBean, a logout request, and
 * the image disk cache size shown as formatted text. Logout first calls the model, and only on
 * success clears the local session through SoQuAuth. The cache size is read and cleared through
 * the Fresco delegate and formatted by MathUtils.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;

import com.garbevia.client.BR;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.SettingModel;
import com.garbevia.client.business.view.SettingView;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.utils.MathUtils;

public class SettingViewModel extends ViewModelWrapper<SettingView, SettingModel> {

    public boolean login;


    private LoginBean loginBean;

    @Bindable
    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
        notifyPropertyChanged(BR.login);
    }

    /**
     * A null bean means logged out; any non-null bean sets login to true.
     */
    public void setLoginBean(LoginBean userCenterBean) {
        loginBean = userCenterBean;
        setLogin(userCenterBean != null);
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }


    public void logout() {
        model.logout(new BaseViewModel<SettingView, SettingModel>.ResponseCallback<ResponseBean>() {
            @Override
            protected void onResponseSuccess(ResponseBean responseBean) {
                // The local session is cleared even when no view is attached; the toast and
                // onLogout only run while one is.
                SoQuAuth.get().logout(SoQuApp.get());
                if (getView() != null) {
                    showToast("\u9000\u51fa\u767b\u5f55\u6210\u529f", true);
                    getView().onLogout();
                }
            }

            @Override
            protected void onResponseError(ResponseBean responseBean) {
            }

            @Override
            protected void onInternalError(Throwable t) {
            }
        });
    }


    @Override
    protected SettingModel newInstance() {
        return new SettingModel();
    }



    @Bindable
    public String getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
        notifyPropertyChanged(BR.cacheSize);
    }

    private String cacheSize;

    public void calculateDiskStorageCache() {
        setCacheSize(MathUtils.calculateSize(FrescoImageDelegate.get().getMainDiskStorageCacheSize()));
    }

    /**
     * After clearing, the displayed size is set to the formatted value of zero rather than re-read
     * from the cache; then the indicator is hidden and a toast shown.
     */
    public void cleanDiskCache() {
        FrescoImageDelegate.get().clearDiskStorageCache();
        setCacheSize(MathUtils.calculateSize(0L));
        hideIndicator();
        showToast("\u6e05\u7406\u6210\u529f", false);
    }
}
