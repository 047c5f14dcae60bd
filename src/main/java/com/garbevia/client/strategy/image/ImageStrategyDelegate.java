/*
 * Holds one shared ImageStrategy, ImageFetchStrategy by default, and forwards both calls to it, so
 * callers go through get() and the strategy can be swapped at runtime.
 */
package com.garbevia.client.strategy.image;

import com.garbevia.client.business.bean.ImageBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 图片处理策略代理
 */

public class ImageStrategyDelegate implements ImageStrategy {

    private ImageStrategy mImageStrategy;
    private static ImageStrategyDelegate imageStrategyDelegate;

    public static ImageStrategyDelegate get() {
        // The instance is created lazily on the first call to get().
        if (null == imageStrategyDelegate) {
            imageStrategyDelegate = new ImageStrategyDelegate();
        }
        return imageStrategyDelegate;
    }


    private ImageStrategyDelegate() {
        mImageStrategy = new ImageFetchStrategy();
    }

    public void setImageStrategy(ImageStrategy strategy) {
        // A null strategy is ignored, so the delegate always has one to forward to.
        if (null != strategy) {
            mImageStrategy = strategy;
        }
    }


    @Override
    public String getDisplayUrl(ImageBean imgBean) {
        return mImageStrategy.getDisplayUrl(imgBean);
    }

    @Override
    public String getShareUrl(SHARE_MEDIA media, ImageBean imgBean) {
        return mImageStrategy.getShareUrl(media, imgBean);
    }

}
