package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

/**
 * One page of image search results. total, adviceTag and topics are read from the first page
 * only.
 */
public class SearchResult extends BaseBean {

    public int page;

    public List<ImageBean> rows;

    public int total;

    public String adviceTag;

    public List<String> topics;
}
