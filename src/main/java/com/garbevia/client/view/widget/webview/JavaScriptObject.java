/*
 * Bridges page script to native code: postMessage parses a JSON string, reads its cmd field and
 * forwards save or goBack to the held callback.
 */
package com.garbevia.client.view.widget.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garbevia.client.business.SoQuLog;

import org.json.JSONObject;

public class JavaScriptObject {
	public Context mContext;
	public JavaScriptCallbackInterface mJavaScriptCallbackInterface;

	
	public JavaScriptObject(Context context, JavaScriptCallbackInterface javaScriptCallbackInterface) {
		mContext = context;
		this.mJavaScriptCallbackInterface = javaScriptCallbackInterface;
	}

	/**
	 * Runs on the WebView's bridge thread, not the UI thread. With a null callback nothing is
	 * parsed, and malformed JSON or any other cmd value is dropped; optString yields an empty
	 * string when cmd is absent, so a missing cmd also matches neither branch.
	 */
	@JavascriptInterface
	public void postMessage(final String json) {
		SoQuLog.e("JS", "========>>>json:"+json);
		if(mJavaScriptCallbackInterface!=null)
		{
			try 
			{
				JSONObject jo= new JSONObject(json);
				String cmd=jo.optString("cmd");
	
				if(TextUtils.equals(cmd,"save"))
				{
					// Receives the whole object, cmd included; for example {"cmd":"save","id":3}
					// arrives with both fields.
					mJavaScriptCallbackInterface.save(jo);
				}
				else if(TextUtils.equals(cmd,"goBack"))
				{
					mJavaScriptCallbackInterface.back();
				}
	
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
