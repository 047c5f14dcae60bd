/*
 * Binds one reply comment row. The like toggle is optimistic. A row tap opens a menu dialog for
 * reply, copy, report and delete. The avatar and nickname open the author's profile. Content that
 * replies to someone gets a styled prefix whose nickname opens that user's profile. Comment images
 * show in a horizontal strip.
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
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.ReplyCommentViewModel;
import com.garbevia.client.databinding.LayoutReplyCommentBinding;
import com.garbevia.client.framework.GlobalContext;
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

public class ReplyViewHolder extends BaseViewHolder {

    private LayoutReplyCommentBinding layoutCommentBinding;

    public ReplyViewHolder(LayoutReplyCommentBinding layoutCommentBinding) {
        super(layoutCommentBinding);
        this.layoutCommentBinding = layoutCommentBinding;
        // The divider is added once here; adding it in bind would stack a new decoration on each
        // rebind.
        layoutCommentBinding.rvCommentImages.addItemDecoration(new HorizontalDividerDecoration(DisplayUtils.dip2px(itemView.getContext(), 10)));
    }

    public void bind(ReplyCommentViewModel replyCommentViewModel, CommentBean commentBean) {
        // Writes fallback text into the bean so the content view and copy action never get empty
        // text.
        if (TextUtils.isEmpty(commentBean.content)) {
            commentBean.content = "分享图片";
        }
        // Flips likeStatus and adjusts likeCount locally before calling the view model, e.g. 2
        // likes with status false becomes true with 3, then praiseComment runs.
        layoutCommentBinding.tvLike.setOnClickListener(v -> {
            if (commentBean.likeStatus) {
                commentBean.setLikeStatus(false);
                commentBean.setLikeCount(commentBean.likeCount - 1);
                replyCommentViewModel.cancelPraise(commentBean);
            } else {
                commentBean.setLikeStatus(true);
                commentBean.setLikeCount(commentBean.likeCount + 1);
                replyCommentViewModel.praiseComment(commentBean);
            }
        });
        layoutCommentBinding.setBean(commentBean);
        layoutCommentBinding.executePendingBindings();


        itemView.setOnClickListener(v -> {
            // A new dialog is created per tap. Reply and delete dismiss it explicitly once the
            // view model is called.
            CommentMenuDialog commentMenuDialog = new CommentMenuDialog(v.getContext());
            commentMenuDialog.setCommentBean(commentBean);
            commentMenuDialog.setOnCommentMenu(new CommentMenuDialog.OnCommentMenu() {
                @Override
                public void onReply() {
                    replyCommentViewModel.reply(commentBean);
                    commentMenuDialog.dismiss();
                }

                @Override
                public void onCopy() {
                    SystemUtils.copy2Clipboard(itemView.getContext(), commentBean.content);
                }

                @Override
                public void onReport() {
                    // The report dialog is built on the activity from GlobalContext rather than on
                    // the row's context.
                    ReportMenuDialog dialog = new ReportMenuDialog(GlobalContext.get().getActivity(), commentBean);
                    dialog.show();
                }

                @Override
                public void onDelete() {
                    replyCommentViewModel.deleteComment(commentBean);
                    commentMenuDialog.dismiss();
                }
            });
            commentMenuDialog.show();
        });

        layoutCommentBinding.sdCommentUserHeader.setOnClickListener(v -> {
            goTo(FragmentFactory.newUserProfileFragment(String.valueOf(commentBean.userId)));
        });

        layoutCommentBinding.tvNickname.setOnClickListener(v -> {
            goTo(FragmentFactory.newUserProfileFragment(String.valueOf(commentBean.userId)));
        });
        // Without a reply target, plain content is set with no spans.
        if (TextUtils.isEmpty(commentBean.replyNickname)) {
            layoutCommentBinding.tvContent.setText(commentBean.content);
        } else {
            // With replyNickname "Amy" and content "hi", the text is "回复Amy:hi". Range 0–2 is
            // black, 2–5 is accent-coloured and opens replyUserId's profile, and 5–end (including
            // the colon) is black.
            String commentContent = "回复" + commentBean.replyNickname + ":" + commentBean.content;
            SpannableString spannableString = new SpannableString(commentContent);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)), 0, "回复".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)), "回复".length(), "回复".length() + commentBean.replyNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)), "回复".length() + commentBean.replyNickname.length(), commentContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new NoUnderLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goTo(FragmentFactory.newUserProfileFragment(String.valueOf(commentBean.replyUserId)));
                }
            }, "回复".length(), "回复".length() + commentBean.replyNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The custom movement method is applied only in this branch, where a clickable span
            // exists.
            SpanOnlyMovementMethod.apply(layoutCommentBinding.tvContent);
            layoutCommentBinding.tvContent.setText(spannableString);
        }


        initCommentImages(commentBean.commentImgs);
    }


    /**
     * Lets the owning list tint the row's root, for example to highlight a particular reply.
     */
    public void setBackground(int color) {
        layoutCommentBinding.rlCommentRoot.setBackgroundColor(color);
    }

    /**
     * For a non-empty list, a fresh layout manager and adapter are attached on each call. A null
     * or empty list leaves whatever the previous bind set.
     */
    private void initCommentImages(List<ImageBean> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            layoutCommentBinding.rvCommentImages.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            CommentImagesAdapter commentImagesAdapter = new CommentImagesAdapter(LayoutInflater.from(itemView.getContext()), imageUrls);
            layoutCommentBinding.rvCommentImages.setAdapter(commentImagesAdapter);
        }
    }
}
