/*
 * Paged view that starts replies to a CommentBean, confirms sent replies, asks for phone binding
 * and refreshes itself.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.framework.mvvm.LoadMoreView;

public interface ReplyCommentView extends LoadMoreView {

    void onReply(CommentBean commentBean);

    void onReplySuccess();

    void onBindPhone();

    void updateView();
}
