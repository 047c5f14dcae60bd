package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

/**
 * Remote URLs of uploaded files, in upload order.
 */
public class ImagePostBean extends BaseBean {

    public List<String> urls;
}
