/*
 * Drives a screen that shows one comment with its replies and posts new replies with optional
 * images. fetchReplyComments rebuilds dataSource with the parent first as COMMENT and the rest as
 * REPLY_COMMENT, and records lastReply as the paging cursor that loadMoreReply continues from.
 * Posting reads state set beforehand through setContent, setCommentImages and replyTo. reply()
 * guards with the posting flag, uploads any images and joins their ids into imageIds, then posts
 * to replyTo or the parent. setCommentBean must come before any fetch, and loadMoreReply needs a
 * prior fetch that returned items.
 */
package com.garbevia.client.business.viewmodel;

import android.text.TextUtils;

import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.CommentsBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ImagesBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.CommentModel;
import com.garbevia.client.business.model.ImagePublishModel;
import com.garbevia.client.business.model.ReplyCommentModel;
import com.garbevia.client.business.view.ReplyCommentView;
import com.garbevia.client.framework.utils.Pair;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyCommentViewModel extends LoadMoreViewModelWrapper<ReplyCommentView, ReplyCommentModel> {

    /**
     * View-type tags for the first element of a dataSource pair; only the first fetched item gets
     * COMMENT.
     */
    public static final int COMMENT = 1;
    public static final int REPLY_COMMENT = 2;

    /**
     * Separate models beside the inherited one: this one uploads images, and commentModel handles
     * comment actions.
     */
    private ImagePublishModel imagePublishModel = new ImagePublishModel();
    private CommentModel commentModel = new CommentModel();

    // 用于回复
    private CommentBean replyTo;

    private ArrayList<Pair> dataSource = new ArrayList<>();

    /**
     * The parent comment. Fetches read its postId and commentCode, and it is the reply target when
     * replyTo is null.
     */
    private CommentBean commentBean;

    /**
     * Comma-joined ids of uploaded images, set after upload and cleared after a reply succeeds.
     */
    private String imageIds;
    private String content;

    private List<ImageBean> commentImages;
    /**
     * True from reply() until the post succeeds or fails, so repeated taps send nothing.
     */
    private boolean posting;
    /**
     * Paging cursor whose id loadMoreReply passes; updated to the last item of each non-empty
     * page.
     */
    private CommentBean lastReply;

    public void replyTo(CommentBean comment) {
        this.replyTo = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public void setCommentImages(List<ImageBean> mImages) {
        this.commentImages = mImages;
    }

    /**
     * With replyCount 12 this gives "12条回复"; with no comment set it gives an empty string.
     */
    public String getTitleName() {
        return commentBean != null ? commentBean.replyCount + "条回复" : "";
    }

    public void reply(CommentBean comment) {
        if (getView() != null) {
            getView().onReply(comment);
        }
    }

    /**
     * Runs the base load-more handling, then requests the page after lastReply.
     */
    @Override
    public void loadMore() {
        super.loadMore();
        loadMoreReply();
    }

    /**
     * On success it lowers replyCount on the passed comment, refreshes the view, then refetches
     * the first page so dataSource is rebuilt.
     */
    public void deleteComment(final CommentBean comment) {
        showProgress();
        commentModel.deleteComment(comment.commentCode, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                comment.replyCount--;
                if (getView() != null) {
                    getView().updateView();
                }

                fetchReplyComments();
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    /**
     * Fire-and-forget request whose handlers do nothing, so the bean is not changed here.
     */
    public void cancelPraise(CommentBean reply) {
        commentModel.cancelPraiseComment(reply.commentCode, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {

            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Fire-and-forget like cancelPraise; the view must update the bean itself.
     */
    public void praiseComment(CommentBean reply) {
        commentModel.praiseComment(reply.commentCode, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {

            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {

            }
        });
    }

    public void reply() {
        // A reply is already in flight, so this call is dropped.
        if (posting) {
            return;
        }
        // Text of 1001 characters is rejected before posting is set, so the user can edit and
        // retry; null content passes this check.
        if (!StringUtils.isEmpty(content) && content.length() > 1000) {
            showToast("文字输入已达上限", false);
            return;
        }
        // Set before branching so a tap during a pending upload hits the guard above.
        posting = true;
        // The trace flag records whether the reply carries images.
        if (commentImages != null && commentImages.size() > 0) {
            InternalTraceHelper.tracePostComment(true);
            replyImages();
        } else {
            InternalTraceHelper.tracePostComment(false);
            replyComment();
        }
    }

    /**
     * Collects each image's absolutelyPath and uploads them; the text reply is posted only from
     * the upload's success callback.
     */
    private void replyImages() {
        showProgress();
        final List<String> imageBeans = new ArrayList<>();
        for (int i = 0; i < commentImages.size(); i++) {
            imageBeans.add(commentImages.get(i).absolutelyPath);
        }
        // The selection is emptied only once the upload succeeds, so a failed upload keeps it for a
        // retry.
        imagePublishModel.publishImageFiles(imageBeans, 3, new ResponseCallback<ResponseBean<ImagesBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<ImagesBean> publishOrderedImageListBeanResponseBean) {
                // Ids are joined with a trailing comma that deleteLastCharacter removes, so ids 7
                // and 9 give "7,9," and then "7,9".
                List<ImageBean> imageBeanList = publishOrderedImageListBeanResponseBean.data.images;
                StringBuilder orders = new StringBuilder();
                for (int i = 0; i < imageBeanList.size(); i++) {
                    orders.append(imageBeanList.get(i).id + ",");
                }
                ReplyCommentViewModel.this.imageIds = StringUtils.deleteLastCharacter(orders.toString());
                commentImages.clear();
                // posting stays true here because replyComment continues the same submission.
                replyComment();
            }

            @Override
            protected void onResponseError(ResponseBean<ImagesBean> publishOrderedImageListBeanResponseBean) {
                showToast(publishOrderedImageListBeanResponseBean.error_reason, false);
                // Reset so the user can retry after a failed upload.
                posting = false;
            }

            @Override
            protected void onInternalError(Throwable t) {
                showToast("评论超时", false);
                posting = false;
            }
        });
    }

    /**
     * A specific reply chosen through replyTo wins; otherwise the reply goes to the parent
     * comment.
     */
    private void replyComment() {
        if (replyTo != null) {
            replyToUser(replyTo);
        } else {
            replyToUser(commentBean);
        }
    }

    /**
     * 回复单个用户
     */
    private void replyToUser(final CommentBean comment) {
        // Needs non-blank text or uploaded images. Text "   " with no images shows the empty
        // toast; text "   " with imageIds "7" has its content set to null so only the images are
        // sent.
        if ((content != null && !TextUtils.isEmpty(content.trim())) || !TextUtils.isEmpty(imageIds)) {
            if (content != null && TextUtils.isEmpty(content.trim())) {
                content = null;
            }
            showProgress();
            // postId and userId are sent as strings together with the target's commentCode.
            commentModel.postReplyComment(String.valueOf(comment.postId), content, imageIds, comment.commentCode, String.valueOf(comment.userId), new ResponseCallback<ResponseBean<CommentBean>>() {
                @Override
                protected void onResponseSuccess(ResponseBean<CommentBean> commentBeanResponseBean) {
                    posting = false;
                    // Counts the new reply on the target, so 3 becomes 4.
                    comment.replyCount++;
                    if (getView() != null) {
                        getView().updateView();
                    }
                    // Clearing these makes the next reply start empty and go to the parent again.
                    replyTo = null;
                    imageIds = null;
                    content = null;

                    if (getView() != null) {
                        getView().onReplySuccess();
                    }
                }

                @Override
                protected void onResponseError(ResponseBean<CommentBean> commentBeanResponseBean) {
                    // One specific error code sends the view to phone binding instead of showing
                    // the server's reason.
                    if (TextUtils.equals(commentBeanResponseBean.error_code, "13216")) {
                        if (getView() != null) {
                            getView().onBindPhone();
                        }
                    } else {
                        showToast(commentBeanResponseBean.error_reason, false);
                    }
                    // Reset on every error path so posting can be tried again.
                    posting = false;
                }

                @Override
                protected void onInternalError(Throwable t) {
                    posting = false;
                    showToast("评论超时", false);
                }
            });
        } else {
            posting = false;
            showToast("评论内容不能为空", false);
        }
    }


    /**
     * Needs commentBean set. On success it empties content and dataSource before refilling, so old
     * items never mix with a new first page.
     */
    public void fetchReplyComments() {
        model.fetchReplyCommentList(commentBean.postId, commentBean.commentCode, new ResponseCallback<ResponseBean<CommentsBean>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<CommentsBean> listResponseBean) {
                content = null;
                dataSource.clear();
                CommentsBean comments = listResponseBean.data;
                List<CommentBean> commentBeans = comments.comments;
                // First-page calls; 1 is this method's page argument, where loadMoreReply passes
                // 2.
                checkLoadMoreErrorEnable(commentBeans, 1);
                showLoadMoreStatus(commentBeans, 1, 10, false);
                // With 4 results there is 1 COMMENT pair and 3 REPLY_COMMENT pairs, and lastReply
                // becomes the fourth item. An empty result leaves lastReply unchanged.
                if (commentBeans.size() > 0) {
                    dataSource.add(new Pair(COMMENT, commentBeans.get(0)));
                    for (int i = 1; i < commentBeans.size(); i++) {
                        dataSource.add(new Pair(REPLY_COMMENT, commentBeans.get(i)));
                    }
                    lastReply = commentBeans.get(commentBeans.size() - 1);
                }

            }

            @Override
            protected void onResponseError(ResponseBean<CommentsBean> listResponseBean) {
                showError();
            }

            @Override
            protected void onInternalError(Throwable t) {
                showError();
            }
        });
    }

    /**
     * Reads lastReply.id, so it depends on an earlier fetch that returned items.
     */
    public void loadMoreReply() {
        model.fetchMoreReplyCommentList(commentBean.postId, commentBean.commentCode, lastReply.id, new ResponseCallback<ResponseBean<CommentsBean>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<CommentsBean> listResponseBean) {
                CommentsBean comments = listResponseBean.data;
                List<CommentBean> commentBeans = comments.comments;
                checkLoadMoreErrorEnable(commentBeans, 2);
                showLoadMoreStatus(commentBeans, 2, 10, false);
                // Appends without clearing, and every appended item is a REPLY_COMMENT. The cursor
                // advances only when the page has items.
                if (commentBeans != null && commentBeans.size() > 0) {
                    for (int i = 0; i < commentBeans.size(); i++) {
                        dataSource.add(new Pair(REPLY_COMMENT, commentBeans.get(i)));
                    }
                    lastReply = commentBeans.get(commentBeans.size() - 1);
                }

            }

            @Override
            protected void onResponseError(ResponseBean<CommentsBean> listResponseBean) {
                showError();
            }

            @Override
            protected void onInternalError(Throwable t) {
                showError();
            }

        });
    }


    /**
     * Factory for this view model's ReplyCommentModel.
     */
    @Override
    protected ReplyCommentModel newInstance() {
        return new ReplyCommentModel();
    }


    /**
     * Returns the live list itself, which fetches clear and refill in place.
     */
    public ArrayList<Pair> getDataSource() {
        return dataSource;
    }

    /**
     * Same test reply() uses to choose the image upload path.
     */
    public boolean hasCommentImages() {
        return commentImages != null && commentImages.size() > 0;
    }

    public List<ImageBean> getCommentImages() {
        return commentImages;
    }
}
