/*
 * Base for the business models. It gives subclasses a new Retrofit instance, or a service created
 * from one, on every call through RetrofitFactory. It also extends error handling so that certain
 * server error codes sign the user out.
 */
package com.garbevia.client.business.model;

import android.text.TextUtils;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.framework.mvvm.BaseBean;
import com.garbevia.client.framework.mvvm.BaseModel;
import com.garbevia.client.network.RetrofitFactory;

import retrofit2.Retrofit;

public class ModelWrapper extends BaseModel {

    public <T> T buildService(Class<T> mClass) {
        Retrofit retrofit = newRetrofit();
        return retrofit.create(mClass);
    }

    public Retrofit newRetrofit() {
        return RetrofitFactory.newRetrofit();
    }

    @Override
    public void disposeError(BaseBean baseBean) {
        super.disposeError(baseBean);
        if (baseBean != null) {
            // The cast assumes every BaseBean reaching here is a ResponseBean. Logout runs only
            // after the base class has handled the error.
            String errorCode = ((ResponseBean) baseBean).error_code;
            // 这些错误码表示登录状态失效，需要退出登录
            if (TextUtils.equals(errorCode, "10042") || TextUtils.equals(errorCode, "10041")
                    || TextUtils.equals(errorCode, "11215")) {
                SoQuAuth.get().logout(SoQuApp.get());
            }
        }

    }
}
