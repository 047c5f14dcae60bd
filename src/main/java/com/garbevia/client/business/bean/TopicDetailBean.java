package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

/**
 * One page of a topic's posts (hottest or newest); page is the page the server returned.
 */
public class TopicDetailBean extends BaseBean {

    public int page;

    public List<PostBean> posts;
}
