/*
 * A mutable entry of the share sheet, filled through setters and handed to ThirdPartManager.share,
 * which reads both the platform and the data.
 */
package com.garbevia.client.thirdpart;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One entry of the share sheet: the platform, its label and icon, and what it shares.
 */
public class SharePlatform {

    /**
     * ThirdPartManager.share passes this to ShareAction.setPlatform. It is null until it is set.
     */
    private SHARE_MEDIA share_media;
    private String platform;
    private int res;
    /**
     * ThirdPartManager.share calls methods on this directly, so it must be set before sharing.
     */
    private ShareData shareData;

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }
}
