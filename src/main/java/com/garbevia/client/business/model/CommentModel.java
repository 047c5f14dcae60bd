/*
 * Sends comment requests through a CommentService from buildService, enqueuing every call so the
 * callback runs when the response arrives. Posting and replying both build a string map of form
 * values and send it to the same postComment endpoint; a reply only adds the keys commentCode and
 * replyUserId. Deleting, praising and cancelling praise each pass a single comment code.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.CommentService;
import com.garbevia.client.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class CommentModel extends ModelWrapper {

    public void postComment(String postId, String content, String imageIds, Callback<ResponseBean<CommentBean>> callback) {
        CommentService commentService = buildService(CommentService.class);
        // Only non-empty values enter the map, so an empty or null argument leaves its key out,
        // e.g. content "hi" with empty postId and imageIds sends only content.
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if (!StringUtils.isEmpty(postId)) {
            map.put("postId", postId);
        }
        // imageIds goes as one string under the images key; nothing here splits or checks it.
        if (!StringUtils.isEmpty(imageIds)) {
            map.put("images", imageIds);
        }
        Call<ResponseBean<CommentBean>> commentBeanCall = commentService.postComment(map);
        commentBeanCall.enqueue(callback);
    }

    public void postReplyComment(String postId, String content, String imageIds, String commentCode, String replyUserId,
                                 Callback<ResponseBean<CommentBean>> callback) {
        CommentService commentService = buildService(CommentService.class);
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if (!StringUtils.isEmpty(postId)) {
            map.put("postId", postId);
        }
        if (!StringUtils.isEmpty(imageIds)) {
            map.put("images", imageIds);
        }
        // These two keys make the request a reply; when both are empty it carries the same keys as
        // postComment.
        if (!StringUtils.isEmpty(commentCode)) {
            map.put("commentCode", commentCode);
        }
        if (!StringUtils.isEmpty(replyUserId)) {
            map.put("replyUserId", replyUserId);
        }
        Call<ResponseBean<CommentBean>> commentBeanCall = commentService.postComment(map);
        commentBeanCall.enqueue(callback);
    }

    public void deleteComment(String commentCode, Callback<ResponseBean<String>> callback) {
        CommentService commentService = buildService(CommentService.class);
        Call<ResponseBean<String>> commentBeanCall = commentService.deleteComment(commentCode);
        commentBeanCall.enqueue(callback);
    }


    public void praiseComment(String commentCode, Callback<ResponseBean<String>> callback) {
        CommentService commentService = buildService(CommentService.class);
        Call<ResponseBean<String>> call = commentService.praiseComment(commentCode);
        call.enqueue(callback);
    }

    public void cancelPraiseComment(String commentCode, Callback<ResponseBean<String>> callback) {
        CommentService commentService = buildService(CommentService.class);
        Call<ResponseBean<String>> call = commentService.cancelPraiseComment(commentCode);
        call.enqueue(callback);
    }
}
