/*
 * Binds the action area under a post's detail: a share button, the post's like toggle, a row of
 * meme images, and a featured comment with its own like toggle and images. Like taps change the
 * bean's flag and count in place before calling the matching PostDetailViewModel method. The share
 * dialog and meme adapter are created once per holder and reused across binds. The comment image
 * adapter is rebuilt each time there are images.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.viewmodel.PostDetailViewModel;
import com.garbevia.client.databinding.LayoutPostDetailMenuBinding;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.view.adapter.CommentImagesAdapter;
import com.garbevia.client.view.adapter.ExpressionBundleAdapter;
import com.garbevia.client.view.dialog.ShareDialog;
import com.garbevia.client.view.style.HorizontalDividerDecoration;

import java.util.List;

public class PostDetailMenuViewHolder extends BaseViewHolder {

    public LayoutPostDetailMenuBinding layoutPostDetailMenuBinding;

    private ExpressionBundleAdapter expressionBundleAdapter;
    private LayoutInflater mLayoutInflater;
    /**
     * Created once in the constructor and reused for every post this holder shows; each tap passes
     * the current post's share data.
     */
    ShareDialog shareDialog;

    public PostDetailMenuViewHolder(ViewDataBinding binding, LayoutInflater layoutInflater) {
        super(binding);
        this.mLayoutInflater = layoutInflater;
        layoutPostDetailMenuBinding = (LayoutPostDetailMenuBinding) getDataBinding();
        shareDialog = new ShareDialog(itemView.getContext());
    }

    public void bind(PostDetailViewModel postDetailViewModel, PostBean postBean) {
        // A featured comment with empty content gets the fixed label in the bean itself before
        // binding.
        if (postBean.great != null && StringUtils.isEmpty(postBean.great.content)) {
            postBean.great.content = "分享图片";
        }
        itemView.findViewById(R.id.iv_share).setOnClickListener(view -> {
            shareDialog.show(postBean.getShareData());
        });
        layoutPostDetailMenuBinding.setBean(postBean);
        layoutPostDetailMenuBinding.executePendingBindings();

        displayExpressionBundle(postBean.memeImgs);

        // Flips the post's like flag and moves the count by one before the request; for example,
        // liked with 10 becomes unliked with 9, then cancelLike runs.
        layoutPostDetailMenuBinding.tvLike.setOnClickListener(v -> {
            if (postBean.like) {
                postBean.setLike(false);
                postBean.setLikeCount(postBean.getLikeCount() - 1);
                postDetailViewModel.cancelLike(postBean);
            } else {
                postBean.setLike(true);
                postBean.setLikeCount(postBean.getLikeCount() + 1);
                postDetailViewModel.like(postBean);
            }
        });

        // This is the same local-first toggle applied to the featured comment: likeCount 0 and not
        // liked becomes liked with 1, then likeAwesomeComment is called.
        layoutPostDetailMenuBinding.tvCommentLike.setOnClickListener(v -> {
            if (postBean.great.likeStatus) {
                postBean.great.setLikeStatus(false);
                postBean.great.setLikeCount(postBean.great.likeCount - 1);
                postDetailViewModel.cancelLikeAwesomeComment(postBean.great);
            } else {
                postBean.great.setLikeStatus(true);
                postBean.great.setLikeCount(postBean.great.likeCount + 1);
                postDetailViewModel.likeAwesomeComment(postBean.great);
            }
        });

        displayCommentImages(postBean.great);
    }

    /**
     * The adapter, horizontal layout manager and 10 dp divider are set up only on the first
     * non-empty list, so the divider is not stacked on rebind. Later calls only pass the new list
     * to update, and a null or empty list returns early.
     */
    private void displayExpressionBundle(List<ImageBean> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            if (expressionBundleAdapter == null) {
                expressionBundleAdapter = new ExpressionBundleAdapter(mLayoutInflater, DisplayUtils.dip2px(itemView.getContext(), 65));
                layoutPostDetailMenuBinding.rvExpressionShow.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                HorizontalDividerDecoration itemDecoration = new HorizontalDividerDecoration(DisplayUtils.dip2px(itemView.getContext(), 10));
                layoutPostDetailMenuBinding.rvExpressionShow.addItemDecoration(itemDecoration);
                layoutPostDetailMenuBinding.rvExpressionShow.setAdapter(expressionBundleAdapter);
            }
            expressionBundleAdapter.update(imageUrls);
        }
    }

    /**
     * When there is a featured comment with at least one image, a new horizontal layout manager
     * and adapter are installed for those images; otherwise nothing changes.
     */
    private void displayCommentImages(CommentBean awesomeComment) {
        if (awesomeComment != null){
            List<ImageBean> imageUrls = awesomeComment.commentImgs;
            if (imageUrls != null && imageUrls.size() > 0) {
                layoutPostDetailMenuBinding.rvCommentImages.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                CommentImagesAdapter commentImagesAdapter = new CommentImagesAdapter(LayoutInflater.from(itemView.getContext()), imageUrls);
                layoutPostDetailMenuBinding.rvCommentImages.setAdapter(commentImagesAdapter);
            }
        }
    }
}
