/*
 * Signs a request URI by joining its query parameters, its encoded path and a fixed app secret
 * into one sorted string, hashing that with MD5 and returning the result as token and atoken
 * headers in a RequestStuff.
 */
package com.garbevia.client.network;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.SoQuLog;
import com.garbevia.client.utils.EncryptionUtils;
import com.garbevia.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * 网络参数加密处理
 */
public class EncryptionController implements Controller {

    public static final String TAG = "RequestParamsController";

    public EncryptionController() {
    }

    @Override
    public RequestStuff handle(Uri uri) {

        SoQuLog.i(TAG, uri.toString());
        String apiTOken = SoQuAuth.get().getApiToken(SoQuApp.get());

        StringBuilder encryptContnet = new StringBuilder();
        Set<String> paramSet = uri.getQueryParameterNames();
        // The set is copied into a list so the two synthetic keys url and appSecret can be added;
        // sorting is case-sensitive, so for a=1&b=2 on path /v1/x the order is a, appSecret, b,
        // url.
        ArrayList<String> paramList = new ArrayList<>(paramSet);
        paramList.add("url");
        paramList.add("appSecret");
        Collections.sort(paramList);
        for (String item : paramList) {
            if (TextUtils.equals("url", item)) {
                encryptContnet.append(item).append("=").append(uri.getEncodedPath()).append("&");
            } else if (TextUtils.equals("appSecret", item)) {
                encryptContnet.append(item).append("=").append("YOUR_APP_SECRET").append("&");
            } else if (TextUtils.equals(item, "appKey")) {
                // appKey is left out of the signed string.
                continue;
            } else {
                // Android's getQueryParameter returns the first value for a name, so a repeated
                // name contributes only once.
                encryptContnet.append(item).append("=").append(uri.getQueryParameter(item)).append("&");
            }
        }
        String content = StringUtils.deleteLastCharacter(encryptContnet.toString());
        String encrytpText = EncryptionUtils.md5(content);
        RequestStuff strategy = new RequestStuff();
        SoQuLog.i(TAG, "token:" + encrytpText);
        strategy.addHeader("token", encrytpText);
        // Without an API token, atoken equals token; with one, it is the MD5 of the API token
        // prefixed to the same content.
        if (TextUtils.isEmpty(apiTOken)) {
            Log.i(TAG, "atoken:" + encrytpText);
            strategy.addHeader("atoken", encrytpText);
        } else {
            String aToken = EncryptionUtils.md5(apiTOken + content);
            SoQuLog.i(TAG, "atoken:" + aToken);
            strategy.addHeader("atoken", aToken);
        }

        return strategy;
    }
}
