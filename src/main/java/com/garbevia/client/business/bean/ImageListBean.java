package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

/**
 * One page of images, for the user's works and collections.
 */
public class ImageListBean extends BaseBean {

    public int page;

    public List<ImageBean> rows;
}
