/*
 * Picks an image URL from network state: the original URL on Wi-Fi, getUrl when offline, and on
 * other networks getUrl once isFinished is true, otherwise the original.
 */
package com.garbevia.client.strategy.image;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.utils.NetUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 根据网络状态选择图片显示地址
 */

final class ImageFetchStrategy implements ImageStrategy {


    @Override
    public String getDisplayUrl(ImageBean imgBean) {

        // The NetUtils checks run against the application context, not a caller's context.
        if (NetUtils.isNetworkAvailable(SoQuApp.get())) {
            if (NetUtils.isWifi(SoQuApp.get())) {
                return imgBean.getOriginalUrl();
            } else {
                return imgBean.isFinished() ? imgBean.getUrl() : imgBean.getOriginalUrl();
            }
        } else {
            return imgBean.getUrl();
        }
    }

    @Override
    public String getShareUrl(SHARE_MEDIA media, ImageBean imgBean) {
        return null;
    }
}
