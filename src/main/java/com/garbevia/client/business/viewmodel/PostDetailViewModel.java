/*
 * Backs the post-detail screen. It fetches a post and flattens it into mDataSource, an ordered
 * list of key/value Pairs that the view renders by POST_DETAIL_* key: a header, one row per image,
 * a menu, then either a comment title followed by comments or an empty-comment marker, with
 * further comment pages appended on demand. Sending a comment runs post(), then an optional image
 * upload, then comment(), which picks reply() or postComment(). The fields posting, content,
 * imageIds and replyTo carry state between those asynchronous steps. A successful comment, reply
 * or delete calls fetchPostDetail again, which rebuilds the whole list. Like and dislike calls
 * chain so that switching from one to the other first cancels the current choice.
 */
package com.garbevia.client.business.viewmodel;

import android.text.TextUtils;

import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.CommentsBean;
import com.garbevia.client.business.bean.FollowBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ImagesBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.CommentModel;
import com.garbevia.client.business.model.ImagePublishModel;
import com.garbevia.client.business.model.PostDetailModel;
import com.garbevia.client.business.model.PostModel;
import com.garbevia.client.business.model.UserProfileModel;
import com.garbevia.client.business.view.PostDetailView;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.framework.utils.Pair;
import com.garbevia.client.strategy.image.PostImageDisplayStrategy;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * model (built by newInstance), getView(), and the progress, error, footer and toast helpers used
 * below are inherited through LoadMoreViewModelWrapper.
 */
public class PostDetailViewModel extends LoadMoreViewModelWrapper<PostDetailView, PostDetailModel> {

    public static final int POST_DETAIL_HEADER = 1;//post header
    public static final int POST_DETAIL_EXPRESSION_SHOW = 2;//post details image ,expression or show
    public static final int POST_DETAIL_MENU = 3;//post menu
    public static final int POST_DETAIL_EMPTY_COMMENT = 4;//post no comment
    /**
     * Rows with this key carry a CommentBean as their value.
     */
    public static final int POST_DETAIL_COMMENT = 5;
    /**
     * The title row has a null value and is added only when the first comment page is non-empty.
     */
    public static final int POST_DETAIL_COMMENT_TITLE = 6;
    /**
     * Stays null until the first successful fetch, and getColumnCount, follow and unFollow
     * dereference it, so they must run only after onPostDetailResponse.
     */
    private PostBean postBean;
    /**
     * Row index equals adapter position; each value is an ImageBean, a CommentBean or null,
     * depending on the key.
     */
    private ArrayList<Pair> mDataSource;

    /**
     * Must be set before fetchPostDetail; comment requests send it as a String.
     */
    private int postId;
    /**
     * Re-entry guard for post(): set true before any request starts and reset in every terminal
     * branch of the upload, comment and reply callbacks.
     */
    private boolean posting;
    /**
     * When non-null, comment() sends a reply to this comment; it is cleared only after a reply
     * succeeds.
     */
    private CommentBean replyTo;
    /**
     * Last comment of the most recently loaded page; its id is the paging cursor used by loadMore.
     */
    private CommentBean lastCommentBean;
    /**
     * Index in mDataSource of the first comment row, or -1 when the post has no comments.
     */
    private int commentPosition;
    private List<ImageBean> imageBeanList;
    /**
     * Images picked for the pending comment; post() uploads them first when the list is non-empty.
     */
    private List<ImageBean> commentImages;
    /**
     * When true, the view is asked to scroll to the comments once the first page arrives.
     */
    private boolean fromComment;
    /**
     * Draft text for the next comment or reply; it is set to null when blank and after a
     * successful send.
     */
    private String content;
    /**
     * Comma-joined server ids of the uploaded comment images, filled by postImages and cleared
     * after a successful send.
     */
    private String imageIds;
    public ArrayList<Pair> getDataSource() {
        return mDataSource;
    }

    public void setCommentImages(List<ImageBean> imageBeans) {
        this.commentImages = imageBeans;
    }

    public List<ImageBean> getCommentImages()
    {
        return commentImages;
    }

    public boolean hasCommentImages()
    {
        return commentImages!=null && commentImages.size()>0;
    }

    private CommentModel commentModel;
    private PostModel postModel;
    private ImagePublishModel imagePublishModel;
    private UserProfileModel userProfileModel;

    public List<ImageBean> getImageBeanList() {
        return imageBeanList;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void fromComment(boolean fromComment) {
        this.fromComment = fromComment;
    }

    public PostDetailViewModel() {
        commentModel = new CommentModel();
        postModel = new PostModel();
        imagePublishModel = new ImagePublishModel();
        userProfileModel = new UserProfileModel();
        mDataSource = new ArrayList<>();
    }

    public void replyTo(CommentBean comment) {
        this.replyTo = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Image rows take one span each and every other row spans the full column count, so images
     * tile in a grid. A position past the list end falls back to full width.
     */
    public int getSpanCount(int position) {
        if (getDataSource().size() > position && getDataSource().get(position).getKey() == POST_DETAIL_EXPRESSION_SHOW) {
            return 1;
        }
        return getColumnCount();
    }

    public int getColumnCount() {
        // The show flag chooses between the two image lists, matching the choice made in
        // arrangePostDetail; a null list counts as zero images.
        List<ImageBean> images = postBean.show ? postBean.showImgs : postBean.memeImgs;
        int count = images == null ? 0 : images.size();
        return PostImageDisplayStrategy.getColumnCount(count);
    }

    /**
     * Supplies the model used for the post fetch and for comment paging.
     */
    @Override
    protected PostDetailModel newInstance() {
        return new PostDetailModel();
    }


    /**
     * Shows progress, then on success refetches the whole detail so the deleted row disappears.
     * Only the one listed error code shows the server reason; other errors and internal failures
     * are silent.
     */
    public void deleteComment(CommentBean comment)
    {
        showProgress();
        commentModel.deleteComment(comment.commentCode, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                fetchPostDetail();
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {
                if(TextUtils.equals(stringResponseBean.error_code,"40400"))
                {
                    showToast(stringResponseBean.error_reason,false);
                }
            }

            @Override
            protected void onInternalError(Throwable throwable) {

            }
        });
    }

    /**
     * Only forwards to the view and sets no state here; replyTo must be called separately for
     * post() to send a reply instead of a comment.
     */
    public void reply(CommentBean comment) {
        if (getView() != null)
            getView().onReply(comment);
    }


    /**
     * The order matters. The guard and the length check run before posting is set, so a rejected
     * draft leaves posting false and can be resubmitted.
     */
    public void post() {
        if (posting)
            return;

        // Null or empty text passes here, and emptiness is checked later. Text of 1001 characters
        // or more is rejected.
        if (!StringUtils.isEmpty(content) && content.length()>1000)
        {
            showToast("文字输入已达上限",false);
            return;
        }

        // Set before the asynchronous work, so a second tap returns at the guard until a callback
        // resets the flag.
        posting =true;
        if(commentImages!=null && commentImages.size()>0)
        {
            postImages();
            // The trace records only whether images were attached, not whether the send succeeds.
            InternalTraceHelper.tracePostComment(true);
        }
        else
        {
            comment();
            InternalTraceHelper.tracePostComment(false);
        }
    }

    /**
     * Relies on lastCommentBean, which only a non-empty comment page sets, as the cursor for the
     * next page.
     */
    @Override
    public void loadMore() {
        super.loadMore();
        loadMoreCommentList(postId, lastCommentBean.id);
    }

    /**
     * Fire-and-forget request: neither result changes any local state.
     */
    public void cancelPraise(CommentBean comment) {
        commentModel.cancelPraiseComment(comment.commentCode, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {
            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {
            }
        });
    }

    public void praiseComment(CommentBean comment) {
        commentModel.praiseComment(comment.commentCode, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {
            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {
            }
        });
    }

    /**
     * The success path runs in a fixed order: clear, store the post, rebuild the top rows, notify
     * the view, then load comments. Comment rows must be appended after the menu row that
     * arrangePostDetail adds.
     */
    public void fetchPostDetail() {
        showIndicatorOnLoading();
        model.fetchPostDetail(postId, new ResponseCallback<ResponseBean<PostBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<PostBean> postBeanResponseBean) {
                // The list is cleared because refetches after a comment or delete rebuild it from
                // scratch; appending would duplicate rows.
                mDataSource.clear();
                postBean = postBeanResponseBean.data;
                arrangePostDetail();
                if (getView() != null) {
                    getView().onPostDetailResponse();
                }
                loadCommentList(postId);
            }

            @Override
            protected void onResponseError(ResponseBean<PostBean> postBeanResponseBean) {
                // Before any successful load, a failure shows the full error state. After one, an
                // error response is treated as the post having been removed: the view is told and
                // the server reason is shown.
                if (!hasBeenFetched()) {
                    showError();
                } else {
                    if (getView() != null) {
                        getView().onPostDeleted();
                    }
                    showToast(postBeanResponseBean.error_reason, false);
                }
            }

            @Override
            protected void onInternalError(Throwable throwable) {
                // After an earlier load, internal errors are ignored and the existing list stays
                // on screen.
                if (!hasBeenFetched()) {
                    showError();
                }
            }
        });
    }


    public void follow(int userId) {
        userProfileModel.follow(userId, new ResponseCallback<ResponseBean<FollowBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FollowBean> followResponse) {
                // Stores the followed flag the server returns instead of assuming true.
                postBean.followed = followResponse.data.followed;
                showToast("关注成功",false);
                if (getView() != null)
                    getView().onFollowed();
            }

            @Override
            protected void onResponseError(ResponseBean<FollowBean> followResponse) {

            }

            @Override
            protected void onInternalError(Throwable throwable) {

            }
        });
    }

    public void unFollow(int userId) {
        userProfileModel.unFollow(userId, new ResponseCallback<ResponseBean<FollowBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FollowBean> followResponse) {
                // As in follow, the server's flag is stored rather than forced to false.
                postBean.followed = followResponse.data.followed;
                showToast("已取消关注",false);
                if (getView() != null)
                    getView().onUnFollowed();
            }

            @Override
            protected void onResponseError(ResponseBean<FollowBean> followResponse) {

            }

            @Override
            protected void onInternalError(Throwable throwable) {

            }
        });
    }

    public PostBean getPostBean() {
        return postBean;
    }

    /**
     * Sends when there is non-blank text or uploaded image ids. For example, content "  " with
     * imageIds "12,34" sends null text plus the ids, so image-only comments work.
     */
    private void postComment() {
        if ((content != null && !TextUtils.isEmpty(content.trim()))||!TextUtils.isEmpty(imageIds)) {
            showProgress();
            if (content==null || TextUtils.isEmpty(content.trim()))
            {
                content = null;
            }
            commentModel.postComment(String.valueOf(postId), content, imageIds, new ResponseCallback<ResponseBean<CommentBean>>() {
                @Override
                protected void onResponseSuccess(ResponseBean<CommentBean> commentResponse) {
                    posting = false;
                    imageIds = null;
                    content = null;
                    if (getView() != null)
                        getView().onComment();
                    // Refetching rebuilds mDataSource so the new comment appears in the first
                    // page.
                    fetchPostDetail();
                }

                @Override
                protected void onResponseError(ResponseBean<CommentBean> commentResponse) {
                    // One specific error code routes the user to the view's onBindPhone instead of
                    // a toast; other codes show the server reason.
                    if(TextUtils.equals(commentResponse.error_code,"13216"))
                    {
                        if(getView()!=null)
                            getView().onBindPhone();
                    }
                    else
                    {
                        showToast(commentResponse.error_reason, false);
                    }
                    // content and imageIds are kept on failure. If images were already uploaded,
                    // commentImages is empty, so the next post() goes straight to comment() and
                    // reuses these ids.
                    posting = false;
                }

                @Override
                protected void onInternalError(Throwable throwable) {
                    posting =false;
                    showToast("评论超时",false);
                }
            });
        } else {
            // posting is reset so the user can correct the empty draft and send again.
            posting = false;
            showToast("评论内容不能为空",false);
        }
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    /**
     * Mirrors postComment but also sends the target's commentCode and userId. replyTo is non-null
     * here because comment() only calls this when it is set.
     */
    private void reply() {
        if ((content != null && !TextUtils.isEmpty(content.trim())) || !TextUtils.isEmpty(imageIds)) {
            if (content==null || TextUtils.isEmpty(content.trim()))
            {
                content = null;
            }
            showProgress();
            commentModel.postReplyComment(String.valueOf(postId), content, imageIds, replyTo.commentCode, String.valueOf(replyTo.userId), new ResponseCallback<ResponseBean<CommentBean>>() {
                @Override
                protected void onResponseSuccess(ResponseBean<CommentBean> commentResponse) {
                    posting = false;
                    // Clearing the target makes the next post() a top-level comment.
                    replyTo = null;
                    imageIds = null;
                    content=null;
                    if (getView() != null)
                        getView().onComment();
                    fetchPostDetail();
                }

                @Override
                protected void onResponseError(ResponseBean<CommentBean> commentResponse) {
                    if(TextUtils.equals(commentResponse.error_code,"13216"))
                    {
                        if(getView()!=null)
                            getView().onBindPhone();
                    }
                    else
                    {
                        showToast(commentResponse.error_reason, false);
                    }
                    posting =false;
                }

                @Override
                protected void onInternalError(Throwable throwable) {
                    posting =false;
                    showToast("评论超时",false);
                }
            });
        }else {
            posting = false;
            showToast("回复内容不能为空",false);
        }
    }

    /**
     * A disliked post first has its dislike cancelled; that callback clears dislike before calling
     * like again, so the second call skips this branch and sends the like. The like request itself
     * updates no local flag or count.
     */
    public void like(PostBean postBean) {
        if (postBean.dislike) {
            likeAfterCancelUnlike(postBean);
            return;
        }
        postModel.like(postBean.id, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {

            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Step one of switching from like to dislike. On success it clears like and decrements the
     * count (5 becomes 4), so the unlike call that follows sends the dislike instead of looping
     * back here. Any failure ends the chain silently.
     */
    public void unlikeAfterCancelLike(PostBean postBean)
    {
        postModel.cancelLike(postBean.id, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {

                postBean.setLike(false);

                postBean.setLikeCount(postBean.getLikeCount()-1);
                unlike(postBean);
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable throwable) {

            }
        });
    }

    /**
     * A liked post goes through unlikeAfterCancelLike first. Otherwise, on success, the dislike
     * flag is set and the count goes up by one, for example 7 to 8.
     */
    public void unlike(PostBean postBean) {
        if (postBean.like) {
            unlikeAfterCancelLike(postBean);
            return;
        }
        postModel.unLike(postBean.id, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                postBean.setDislike(true);
                postBean.setDislikeCount(postBean.getDislikeCount() + 1);
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable throwable) {

            }
        });

    }

    /**
     * The dislike is cleared before like() is called, which is what keeps like() from re-entering
     * this method.
     */
    public void likeAfterCancelUnlike(PostBean postBean) {
        postModel.cancelUnLike(postBean.id, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                postBean.setDislike(false);
                postBean.setDislikeCount(postBean.getDislikeCount() - 1);
                like(postBean);
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable throwable) {

            }
        });
    }

    /**
     * Sends the same request as likeAfterCancelUnlike and updates the flag and count the same way,
     * but does not go on to like the post.
     */
    public void cancelUnlike(PostBean postBean) {
        postModel.cancelUnLike(postBean.id, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                postBean.setDislike(false);
                postBean.setDislikeCount(postBean.getDislikeCount() - 1);
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable throwable) {

            }
        });
    }

    /**
     * Fire-and-forget: unlike unlikeAfterCancelLike, it changes neither the like flag nor the
     * count.
     */
    public void cancelLike(PostBean postBean) {
        postModel.cancelLike(postBean.id, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {

            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the same praise request as praiseComment, with no local state change.
     */
    public void likeAwesomeComment(CommentBean commentBean) {
        commentModel.praiseComment(commentBean.commentCode, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {
            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {
            }
        });
    }


    public void cancelLikeAwesomeComment(CommentBean commentBean) {
        commentModel.cancelPraiseComment(commentBean.commentCode, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {

            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds only the top rows. For example, 3 images give the header at 0, images at 1 to 3 and
     * the menu at 4; loadCommentList appends the comment rows afterwards.
     */
    private void arrangePostDetail() {
        if (postBean.show) {
            imageBeanList = postBean.showImgs;
        } else {
            imageBeanList = postBean.memeImgs;
        }
        Pair postDetailHeader = new Pair(POST_DETAIL_HEADER, null);
        mDataSource.add(postDetailHeader);

        // A null or empty image list leaves just the header and the menu.
        if (imageBeanList != null && imageBeanList.size() > 0) {
            for (int i = 0; i < imageBeanList.size(); i++) {
                ImageBean imageBean = imageBeanList.get(i);
                mDataSource.add(new Pair(POST_DETAIL_EXPRESSION_SHOW, imageBean));
            }
        }

        mDataSource.add(new Pair(POST_DETAIL_MENU, null));


    }

    /**
     * Appends plain comment rows only; the title row and commentPosition come from the first page.
     */
    private void loadMoreCommentList(int postId, int lastCommentId) {
        model.fetchMoreComment(postId, lastCommentId, new ResponseCallback<ResponseBean<CommentsBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<CommentsBean> commentsResponse) {
                CommentsBean comments = commentsResponse.data;
                List<CommentBean> commentBeans = comments.comments;
                if (commentBeans != null && commentBeans.size() > 0) {
                    // The cursor moves to the last comment of the new page; an empty page keeps
                    // the old cursor.
                    lastCommentBean = commentBeans.get(commentBeans.size() - 1);
                    for (int i = 0; i < commentBeans.size(); i++) {
                        mDataSource.add(new Pair(POST_DETAIL_COMMENT, commentBeans.get(i)));
                    }
                }
                // A page of 10 or more may have more behind it, so load-more stays available.
                // Fewer, for example 7, disables the footer.
                if(commentBeans !=null && commentBeans.size() >= 10) {
                    showLoadMore();
                }
                else
                {
                    disableFooter();
                }
                checkLoadMoreErrorEnable(mDataSource, 1);
            }

            @Override
            protected void onResponseError(ResponseBean<CommentsBean> commentsResponse) {
                showError();
            }

            @Override
            protected void onInternalError(Throwable throwable) {
                showError();
            }
        });
    }

    /**
     * Loads the first comment page; it is called only from a successful fetchPostDetail, after the
     * top rows exist.
     */
    private void loadCommentList(int postId) {
        model.fetchCommentList(postId, new ResponseCallback<ResponseBean<CommentsBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<CommentsBean> commentsResponse) {
                CommentsBean comments = commentsResponse.data;
                List<CommentBean> commentBeans = comments.comments;
                if (commentBeans != null && commentBeans.size() > 0) {
                    mDataSource.add(new Pair(POST_DETAIL_COMMENT_TITLE, null));
                    // Taken after the title row is added, so it indexes the first comment row.
                    // With 3 images there are 6 rows (header, 3 images, menu, title), which gives
                    // 6.
                    commentPosition = mDataSource.size();
                    // The scroll is requested before the comment rows are appended, using the
                    // index where the first comment will land.
                    if (fromComment && getView() != null) {
                        getView().scrollToComment();
                    }
                    for (int i = 0; i < commentBeans.size(); i++) {
                        lastCommentBean = commentBeans.get(commentBeans.size() - 1);
                        mDataSource.add(new Pair(POST_DETAIL_COMMENT, commentBeans.get(i)));
                    }
                } else {
                    // -1 signals that there is no comment row; the empty marker follows the menu
                    // instead.
                    commentPosition = -1;
                    mDataSource.add(new Pair(POST_DETAIL_EMPTY_COMMENT, null));
                }

                // Uses the same 10-item threshold as loadMoreCommentList to decide whether another
                // page may exist.
                if(commentBeans !=null && commentBeans.size() >= 10) {
                    showLoadMore();
                }
                else
                {
                    disableFooter();
                }
                checkLoadMoreErrorEnable(mDataSource, 1);
            }

            @Override
            protected void onResponseError(ResponseBean<CommentsBean> commentsResponse) {
                showError();
            }

            @Override
            protected void onInternalError(Throwable throwable) {
                showError();
            }
        });
    }

    /**
     * replyTo decides whether the draft goes out as a reply or as a top-level comment.
     */
    private void comment() {
        if (replyTo != null) {
            reply();
        } else {
            postComment();
        }
    }

    /**
     * Runs with posting already true; each failure branch resets it, and on success comment()
     * takes over the reset.
     */
    private void postImages()
    {
        showProgress();
        List<String> images = new ArrayList<>();
        for(int i=0;i<commentImages.size();i++)
        {
            images.add(commentImages.get(i).absolutelyPath);
        }
        // The paths are copied into images first. The selection is emptied only once the upload
        // succeeds, so a failed upload keeps it for a retry.
        // The upload works on the copied path list.
        // On success the server image ids become imageIds and comment() sends the text with them.
        imagePublishModel.publishImageFiles(images, 3, new ResponseCallback<ResponseBean<ImagesBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<ImagesBean> imagesResponse) {
                List<ImageBean> imagesBeans = imagesResponse.data.images;
                StringBuilder stringBuilder = new StringBuilder();
                for(int i=0;i<imagesBeans.size();i++)
                {
                    // Every id gets a trailing comma, and deleteLastCharacter then drops the last
                    // one: ids 12 and 34 give "12,34," and then "12,34".
                    stringBuilder.append(imagesBeans.get(i).id+",");
                }
                imageIds = StringUtils.deleteLastCharacter(stringBuilder.toString());
                commentImages.clear();
                comment();
            }

            @Override
            protected void onResponseError(ResponseBean<ImagesBean> imagesResponse) {
                // posting is reset so the user can retry.
                showToast(imagesResponse.error_reason,false);
                posting = false;
            }

            @Override
            protected void onInternalError(Throwable throwable) {
                posting =false;
                showToast("评论超时",false);
            }
        });
    }
}
