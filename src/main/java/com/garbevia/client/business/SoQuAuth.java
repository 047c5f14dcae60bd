/*
 * Keeps the signed-in user's LoginBean in one process-wide instance and mirrors it in shared
 * preferences so a login survives restarts. saveAuthorizedToken stores the user id, the API token
 * and the bean as JSON under a hashed key, then records that key under a fixed pointer entry;
 * doAuthVerify follows the pointer back to the JSON. isLogin, getUserId and isSelf read only the
 * in-memory bean, so doAuthVerify must run after process start before they report a login.
 * getApiToken reads preferences directly.
 */
package com.garbevia.client.business;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.utils.EncryptionUtils;
import com.garbevia.client.utils.SharedPreferenceUtils;

/**
 * 简单的信息授权类，保存用户的身份信息数据
 */
public final class SoQuAuth {

    private static SoQuAuth soQuAuth;

    private LoginBean mLoginBean;

    public static SoQuAuth get() {
        if (soQuAuth == null) {
            synchronized (SoQuAuth.class) {
                if (soQuAuth == null) {
                    soQuAuth = new SoQuAuth();
                }
            }
        }
        return soQuAuth;
    }

    public void saveAuthorizedToken(final Context context, final LoginBean bean) {
        if (bean != null && bean.user != null) {
            SharedPreferenceUtils.setStringPreference(context, "user_id",
                    String.valueOf(bean.user.id));
            // An empty token is not written, so an earlier stored token stays in place.
            if (!TextUtils.isEmpty(bean.user.apiToken)) {
                SharedPreferenceUtils.setStringPreference(context, "soqu_api_token", bean.user.apiToken);
            }
            // The JSON's preference key is an MD5 of the nickname plus a fixed suffix, so it
            // changes with the nickname; the pointer entry written next is how doAuthVerify finds
            // it again.
            String key = EncryptionUtils.md5(bean.user.nickname + "biaoqing51_android_!@#$");
            SharedPreferenceUtils.setStringPreference(context, key, new Gson().toJson(bean));
            SharedPreferenceUtils.setStringPreference(context, "soqu_user_token.txt", key);
            mLoginBean = bean;
        }
    }

    public void doAuthVerify(final Context context) {
        final String key = SharedPreferenceUtils.getStringPreference(context, "soqu_user_token.txt");
        if (!TextUtils.isEmpty(key)) {
            final String beanJson = SharedPreferenceUtils.getStringPreference(context, key);
            LoginBean tempBean = new Gson().fromJson(beanJson, LoginBean.class);
            // Only a parsed bean with a user whose active flag is 1 is kept; anything else also
            // blanks every stored entry through logout.
            if (tempBean != null && tempBean.user != null && tempBean.user.active == 1) {
                mLoginBean = tempBean;
            } else {
                mLoginBean = null;
                // 需要注销账号
                logout(context);
            }
        } else {
            mLoginBean = null;
            // 需要注销账号
            logout(context);
        }
    }

    public String getApiToken(Context context) {
        return SharedPreferenceUtils.getStringPreference(context, "soqu_api_token");
    }

    public boolean isLogin() {
        return mLoginBean != null;
    }

    public int getUserId() {

        return mLoginBean == null || mLoginBean.user == null ? 0 : mLoginBean.user.id;
    }

    public LoginBean getLoginBean() {

        return mLoginBean;
    }

    public boolean isSelf(int userId) {

        return mLoginBean != null && mLoginBean.user != null && mLoginBean.user.id == userId;
    }

    public void logout(final Context context) {
        // The hashed key must be read before the pointer entry is cleared, or the stored JSON
        // could no longer be located and blanked.
        final String key = SharedPreferenceUtils.getStringPreference(context, "soqu_user_token.txt");

        SharedPreferenceUtils.setStringPreference(context, "user_id", "");
        SharedPreferenceUtils.setStringPreference(context, "soqu_api_token", "");
        SharedPreferenceUtils.setStringPreference(context, key, "");
        SharedPreferenceUtils.setStringPreference(context, "soqu_user_token.txt", "");
        mLoginBean = null;
    }
}
