/*
 * Load-more view that receives an ImageListBean response and a notice after a successful delete.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.business.bean.ImageListBean;
import com.garbevia.client.framework.mvvm.LoadMoreView;

/**
 * 我的图片视图接口
 */

public interface MineImageView extends LoadMoreView {

    void onResponse(ImageListBean imageListBean);

    void onDeleteSuccess();
}
