/*
 * Extends paging with callbacks for the post's own state changes and for comment actions,
 * including replying to a given CommentBean, plus a phone-binding prompt and scrolling to
 * comments.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.framework.mvvm.LoadMoreView;

public interface PostDetailView extends LoadMoreView {

    void onPostDetailResponse();

    void onFollowed();

    void onUnFollowed();

    void onPostDeleted();

    void onComment();

    void onReply(CommentBean commentBean);

    void onBindPhone();

    void scrollToComment();
}
