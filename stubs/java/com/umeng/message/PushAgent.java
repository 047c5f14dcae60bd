// Stand-in for the Umeng push SDK (not served by any registry). The push service is not
// rebuilt: registration never completes and no message arrives, so the click handler is only
// kept.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void register(IUmengRegisterCallback callback) {
    }

    public void onAppStart() {
    }
}
