// Stand-in for the Umeng share SDK (not served by any registry): the app keys of each platform.
// The keys are only kept; no platform is contacted.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
