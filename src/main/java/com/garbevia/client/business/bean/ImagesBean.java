package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

/**
 * Images stored by an upload, in upload order; their ids are sent on with a comment.
 */
public class ImagesBean extends BaseBean {

    public List<ImageBean> images;
}
