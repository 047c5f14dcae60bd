package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

/**
 * A batch of comments. For a reply thread the parent comment comes first, then its replies.
 */
public class CommentsBean extends BaseBean {

    public List<CommentBean> comments;
}
