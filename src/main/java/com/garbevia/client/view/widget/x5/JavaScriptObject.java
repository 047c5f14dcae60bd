/*
 * Bridge exposed to page script: postMessage parses a JSON string and dispatches on its "cmd"
 * field to the callback interface.
 */
package com.garbevia.client.view.widget.x5;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garbevia.client.business.SoQuLog;

import org.json.JSONObject;

/**
 * 与js交互时用到的对象，必须是供js调用的java对象
 */
public class JavaScriptObject {
    public Context mContext;
    public JavaScriptCallbackInterface mJavaScriptCallbackInterface;

    public JavaScriptObject(Context mContext,JavaScriptCallbackInterface javaScriptCallbackInterface) {
        this.mContext = mContext;
        mJavaScriptCallbackInterface = javaScriptCallbackInterface;
    }


    // 供js调用的方法前必须要加：@JavascriptInterface：
    @JavascriptInterface
    public void postMessage(String json) {
        SoQuLog.e("JS","========>>>json:"+json);
        // With no callback set, messages are only logged and then dropped.
        if(mJavaScriptCallbackInterface!=null)
        {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString gives an empty string when "cmd" is missing, so such messages match
                // neither branch and are ignored.
                String cmd = jsonObject.optString("cmd");
                if(TextUtils.equals(cmd,"save"))
                {
                    mJavaScriptCallbackInterface.save(jsonObject);
                }else
                if(TextUtils.equals(cmd,"goBack"))
                {
                    mJavaScriptCallbackInterface.back();
                }
            } catch (Exception ex) {
                // Malformed JSON or a throwing callback is printed and swallowed, so script calls
                // never fail back into the page.
                ex.printStackTrace();
            }
        }
    }
}
