/*
 * Binds one comment row in a post's detail list. Tapping the row opens a menu whose reply, copy
 * and delete actions call PostDetailViewModel, while report opens a report dialog. The like button
 * flips the bean's like state and count locally before asking the view model to send the change.
 * The text is either plain content or, for a reply, a two-character prefix plus the replied-to
 * nickname, which opens that user's profile. The caller's bean object itself is changed by these
 * steps.
 */
package com.garbevia.client.view.viewholder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.PostDetailViewModel;
import com.garbevia.client.databinding.LayoutCommentBinding;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.utils.SystemUtils;
import com.garbevia.client.view.adapter.CommentImagesAdapter;
import com.garbevia.client.view.dialog.CommentMenuDialog;
import com.garbevia.client.view.dialog.ReportMenuDialog;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.style.HorizontalDividerDecoration;
import com.garbevia.client.view.style.NoUnderLineClickableSpan;
import com.garbevia.client.view.style.SpanOnlyMovementMethod;

import java.util.List;

public class PostDetailCommentViewHolder extends BaseViewHolder {

    private LayoutCommentBinding layoutCommentBinding;

    /**
     * Holds the report dialog opened most recently from this row; each report choice replaces it.
     */
    ReportMenuDialog reportMenuDialog;

    public PostDetailCommentViewHolder(LayoutCommentBinding commentBinding) {
        super(commentBinding);
        this.layoutCommentBinding = commentBinding;
        // The 10 dp divider is added once per holder; adding it in bind would stack one more
        // decoration on every rebind.
        HorizontalDividerDecoration itemDecoration = new HorizontalDividerDecoration(DisplayUtils.dip2px(itemView.getContext(), 10));
        layoutCommentBinding.rvCommentImages.addItemDecoration(itemDecoration);
    }

    public void bind(PostDetailViewModel postDetailViewModel, CommentBean commentBean) {

        // Listeners are set again on each bind so the lambdas capture the current bean rather than
        // one from an earlier row.
        itemView.setOnClickListener(v -> {
            CommentMenuDialog commentMenuDialog = new CommentMenuDialog(v.getContext());
            commentMenuDialog.setOnCommentMenu(new CommentMenuDialog.OnCommentMenu() {
                @Override
                public void onReply() {
                    postDetailViewModel.reply(commentBean);
                    commentMenuDialog.dismiss();
                }

                @Override
                public void onCopy() {
                    SystemUtils.copy2Clipboard(SoQuApp.get(), commentBean.content);
                    commentMenuDialog.dismiss();
                }

                @Override
                public void onReport() {
                    commentMenuDialog.dismiss();
                    reportMenuDialog = new ReportMenuDialog(itemView.getContext(), commentBean);
                    reportMenuDialog.show();
                }

                @Override
                public void onDelete() {
                    postDetailViewModel.deleteComment(commentBean);
                    commentMenuDialog.dismiss();
                }
            });
            commentMenuDialog.setCommentBean(commentBean);
            commentMenuDialog.show();

        });

        // Empty content is replaced in the bean itself before binding, so both the layout and the
        // copy action see the fixed label.
        if (TextUtils.isEmpty(commentBean.content)){
            commentBean.content = "分享图片";
        }

        layoutCommentBinding.tvLike.setOnClickListener(v -> {
            // The state changes before the request: a comment with likeCount 4 that is not liked
            // becomes liked with 5, then praiseComment runs.
            if (commentBean.likeStatus){
                commentBean.setLikeStatus(false);
                commentBean.setLikeCount(commentBean.likeCount - 1);
                postDetailViewModel.cancelPraise(commentBean);
            } else {
                commentBean.setLikeStatus(true);
                commentBean.setLikeCount(commentBean.likeCount + 1);
                postDetailViewModel.praiseComment(commentBean);
            }
        });

        // executePendingBindings applies the bean to the views immediately instead of on the next
        // frame.
        layoutCommentBinding.setBean(commentBean);
        layoutCommentBinding.executePendingBindings();

        layoutCommentBinding.sdCommentUserHeader.setOnClickListener(v ->
                goTo(FragmentFactory.newUserProfileFragment(String.valueOf(commentBean.userId))));

        layoutCommentBinding.tvNickname.setOnClickListener(v ->
                goTo(FragmentFactory.newUserProfileFragment(String.valueOf(commentBean.userId))));

        if (TextUtils.isEmpty(commentBean.replyNickname)) {
            layoutCommentBinding.tvContent.setText(commentBean.content);
        } else {
            // The spans assume a two-character prefix. For nickname "Bo" and content "hi", the
            // title has length 7: 0-2 is black, 2-4 is accent-coloured and clickable, and 4-7,
            // starting at the colon, is black.
            String replyNickname = commentBean.replyNickname;
            String title = "回复" + replyNickname + ":" + commentBean.content;
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)),
                    0,
                    2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)),
                    2,
                    2 + replyNickname.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)),
                    2 + replyNickname.length(),
                    title.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new NoUnderLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goTo(FragmentFactory.newUserProfileFragment(String.valueOf(commentBean.replyUserId)));
                }
            },
                    2,
                    2 + replyNickname.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Clickable spans only receive taps through a movement method, which is installed here
            // before the text is set.
            SpanOnlyMovementMethod.apply(layoutCommentBinding.tvContent);
            layoutCommentBinding.tvContent.setText(spannableString);
        }

        layoutCommentBinding.llReplyContainer.setOnClickListener(view ->
                goTo(FragmentFactory.newReplyCommentFragment(commentBean)));

        initCommentImages(commentBean.commentImgs);

    }

    /**
     * A null or empty list returns without touching the image list; otherwise each call installs a
     * new horizontal layout manager and a new adapter for these images.
     */
    private void initCommentImages(List<ImageBean> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            layoutCommentBinding.rvCommentImages.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            CommentImagesAdapter commentImagesAdapter = new CommentImagesAdapter(LayoutInflater.from(itemView.getContext()), imageUrls);
            layoutCommentBinding.rvCommentImages.setAdapter(commentImagesAdapter);
        }
    }
}
