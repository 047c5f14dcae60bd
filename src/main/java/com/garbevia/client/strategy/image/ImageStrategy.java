package com.garbevia.client.strategy.image;

import com.garbevia.client.business.bean.ImageBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 图片处理策略
 */

public interface ImageStrategy {

    /**
     * 获取显示地址
     *
     * @param imgBean 图片Bean
     * @return 显示地址
     */
    String getDisplayUrl(ImageBean imgBean);

    /**
     * 获取分享地址
     *
     * @param media   多媒体类别
     * @param imgBean 图片Bean
     * @return 分享地址
     */
    String getShareUrl(SHARE_MEDIA media, ImageBean imgBean);

}
