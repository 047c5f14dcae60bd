// Stand-in for the Umeng push SDK (not served by any registry): handles a tap on a push
// notification whose action is left to the app.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
