/*
 * Wraps the Umeng PushAgent in a lazily created singleton. init must run first: it stores the
 * agent, installs a click handler that sends custom notification actions to SoQuRouter, and
 * registers the device. onPageEnter then reports app starts through the stored agent.
 */
package com.garbevia.client.thirdpart.push;

import android.content.Context;
import android.util.Log;

import com.garbevia.client.business.router.SoQuRouter;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Umeng push: registers the device and routes a tapped notification through SoQuRouter.
 */
public final class PushProxy {

    private static final String TAG = "PushProxy";

    /**
     * Created on the first get() and reused afterwards.
     */
    private static PushProxy pushProxy;

    /**
     * This is null until init runs, and onPageEnter dereferences it, so init must come before any
     * onPageEnter call.
     */
    private PushAgent mPushAgent;

    private PushProxy() {
    }

    public static PushProxy get() {
        if (pushProxy == null) {
            pushProxy = new PushProxy();
        }
        return pushProxy;
    }

    public void init(Context context) {
        mPushAgent = PushAgent.getInstance(context);
        // Only the custom click action is overridden. SoQuRouter.navigateUMessage gets both the
        // context and the whole message.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                SoQuRouter.navigateUMessage(context, msg);
            }
        });
        // The callbacks only log the result. The device token is not stored anywhere in this
        // class.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.d(TAG, "registered: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.w(TAG, "register failed: " + code + " " + message);
            }
        });
    }

    /**
     * Called from every activity's onCreate so the push service counts app starts.
     */
    public void onPageEnter() {
        mPushAgent.onAppStart();
    }
}
