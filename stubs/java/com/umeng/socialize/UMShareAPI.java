// Stand-in for the Umeng share SDK (not served by any registry). Platform sign-in is not
// rebuilt: a profile request answers at once with an identity derived from the platform, so the
// app's third-party login path runs.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /**
     * The action code passed to UMAuthListener for a profile request.
     */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareConfig shareConfig;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig shareConfig) {
        this.shareConfig = shareConfig;
    }

    /**
     * Answers with uid, openid, unionid, name and iconurl; for WEIXIN the uid is "weixin_uid" and
     * the name "weixin_user".
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String prefix = platform.name().toLowerCase();
        Map<String, String> data = new HashMap<>();
        data.put("uid", prefix + "_uid");
        data.put("openid", prefix + "_openid");
        data.put("unionid", prefix + "_unionid");
        data.put("name", prefix + "_user");
        data.put("iconurl", "");
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /**
     * The platform apps never return to the activity here, so there is nothing to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
