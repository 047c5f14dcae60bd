/*
 * Loads replies under one comment of a post. The comment code narrows the shared comment-list
 * request, and a later call passes the last reply id to continue the list.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.CommentsBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.CommentService;

import retrofit2.Call;
import retrofit2.Callback;

public class ReplyCommentModel extends ModelWrapper {

    public void fetchReplyCommentList(int postId, String commentCode, Callback<ResponseBean<CommentsBean>> callback) {
        CommentService commentService = buildService(CommentService.class);
        // The first page asks for ten replies, the same page size PostDetailModel uses for
        // comments.
        Call<ResponseBean<CommentsBean>> call = commentService.getCommentList(commentCode, String.valueOf(postId), null, "10");
        call.enqueue(callback);
    }

    public void fetchMoreReplyCommentList(int postId, String commentCode, int id, Callback<ResponseBean<CommentsBean>> callback) {
        CommentService commentService = buildService(CommentService.class);
        Call<ResponseBean<CommentsBean>> call = commentService.getCommentList(commentCode, String.valueOf(postId), String.valueOf(id), null);
        call.enqueue(callback);
    }
}
