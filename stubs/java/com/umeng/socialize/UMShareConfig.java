// Stand-in for the Umeng share SDK (not served by any registry): per-app share settings.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    /**
     * Whether a profile request signs in again instead of reusing a stored authorization.
     */
    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
        this.needAuthOnGetUserInfo = needAuth;
    }
}
