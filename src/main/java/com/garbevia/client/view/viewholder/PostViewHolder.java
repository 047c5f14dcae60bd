/*
 * Binds one post to a list row, wiring taps that open the post detail, the comment view, the
 * author profile and a share dialog, and building the styled post text, two image lists and the
 * featured comment's images. bind is the entry point. It first fills empty text on the post and on
 * its featured comment, then binds the bean and flushes the binding. Only after that do the
 * display helpers set text, listeners and adapters on the views directly. The bundle and show
 * adapters are created once per holder and reused when the holder is rebound, while comment-image
 * adapters are rebuilt on each bind.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.viewmodel.PostViewModel;
import com.garbevia.client.databinding.LayoutPostBinding;
import com.garbevia.client.strategy.image.PostImageDisplayStrategy;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.view.adapter.CommentImagesAdapter;
import com.garbevia.client.view.adapter.ExpressionBundleAdapter;
import com.garbevia.client.view.adapter.ExpressionShowAdapter;
import com.garbevia.client.view.dialog.ShareDialog;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.style.HorizontalDividerDecoration;
import com.garbevia.client.view.style.NoUnderLineClickableSpan;

import java.util.List;

/**
 * 展示post，需要删除按钮时调用checkPostDeletable
 */
public class PostViewHolder extends BaseViewHolder {

    private LayoutPostBinding layoutPostBinding;
    private ShareDialog shareDialog;

    /**
     * Both stay null until their list is first displayed. They are then kept for the life of the
     * holder, so later binds reuse them.
     */
    private ExpressionBundleAdapter homeExpressionBundleAdapter;
    private ExpressionShowAdapter homeExpressionShowAdapter;
    private LayoutInflater mLayoutInflater;

    /**
     * The cast means the caller must pass a LayoutPostBinding, or a ClassCastException is thrown
     * here. A single ShareDialog is built per holder and reused for every post it shows.
     */
    public PostViewHolder(ViewDataBinding viewDataBinding, LayoutInflater layoutInflater) {
        super(viewDataBinding);
        mLayoutInflater = layoutInflater;
        layoutPostBinding = (LayoutPostBinding) getDataBinding();
        shareDialog = new ShareDialog(itemView.getContext());
    }

    /**
     * Holders are recycled, so each visibility is set in both directions rather than only hidden.
     */
    public void bind(PostViewModel postViewModel, PostBean homePostBean, boolean hideDivider) {
        if (hideDivider) {
            layoutPostBinding.tvDivider.setVisibility(View.GONE);
        } else {
            layoutPostBinding.tvDivider.setVisibility(View.VISIBLE);
        }
        // The fallback text is written into the bean itself, so it persists in the shared data. It
        // also guarantees non-null content for the span lengths in displayPostContent.
        if (TextUtils.isEmpty(homePostBean.content)) {
            homePostBean.content = "分享图片";
        }
        if (homePostBean.great != null && StringUtils.isEmpty(homePostBean.great.content)) {
            homePostBean.great.content = "分享图片";
        }
        itemView.setOnClickListener(v -> {
            goTo(FragmentFactory.newPostDetailFragment(homePostBean.id));
        });

        // The same detail screen as a row tap, opened with the extra true flag.
        layoutPostBinding.tvComment.setOnClickListener(view -> {
            goTo(FragmentFactory.newPostDetailFragment(homePostBean.id, true));
        });
        layoutPostBinding.sdUserImg.setOnClickListener(v -> {
            goTo(FragmentFactory.newUserProfileFragment(String.valueOf(homePostBean.userId)));
        });

        layoutPostBinding.ivShare.setOnClickListener(v -> {
            shareDialog.show(homePostBean.getShareData());
        });

        layoutPostBinding.setBean(homePostBean);
        // Flushes the binding now rather than on the next frame, so bound values land before the
        // direct view changes below.
        layoutPostBinding.executePendingBindings();

        // The avatar is decoded at 32dp square, converted to pixels for the current screen
        // density.
        loadImageThumb(layoutPostBinding.sdUserImg, homePostBean.profilePicture, DisplayUtils.dip2px(itemView.getContext(), 32), DisplayUtils.dip2px(itemView.getContext(), 32));
        displayMenu(postViewModel, homePostBean);

        // The show flag routes the two lists. When it is true, memeImgs fill the horizontal bundle
        // and showImgs fill the grid. When it is false, the bundle gets null and memeImgs fill the
        // grid.
        displayPostImageBundle(homePostBean.show ? homePostBean.memeImgs : null);
        displayPostContent(homePostBean);
        displayExpressionShow(postViewModel, homePostBean.show ? homePostBean.showImgs : homePostBean.memeImgs);
        displayCommentImages(homePostBean.great);
    }

    /**
     * When deletable is false only the icon is hidden; any earlier listener stays attached but
     * cannot be reached.
     */
    public void checkPostDeletable(PostViewModel postViewModel, PostBean postBean, boolean deletable) {
        if (deletable) {
            layoutPostBinding.ivDelete.setVisibility(View.VISIBLE);
            layoutPostBinding.ivDelete.setOnClickListener(v -> {
                postViewModel.deletePost(postBean);
            });
        } else {
            layoutPostBinding.ivDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Both like toggles are optimistic: the local flag and count change first, then the view model
     * is called. For example, a post with likeCount 4 and like false becomes like true with count
     * 5, then like() is called.
     */
    private void displayMenu(PostViewModel postViewModel, final PostBean homePostBean) {
        layoutPostBinding.tvLike.setOnClickListener(v -> {
            if (homePostBean.like) {
                homePostBean.setLike(false);
                homePostBean.setLikeCount(homePostBean.getLikeCount() - 1);
                postViewModel.cancelLike(homePostBean);
            } else {
                homePostBean.setLike(true);
                homePostBean.setLikeCount(homePostBean.getLikeCount() + 1);
                postViewModel.like(homePostBean);
            }
        });

        // Reads homePostBean.great at tap time and assumes a featured comment exists whenever this
        // control can be tapped.
        layoutPostBinding.tvCommentLike.setOnClickListener(v -> {
            if (homePostBean.great.likeStatus) {
                homePostBean.great.setLikeStatus(false);
                homePostBean.great.setLikeCount(homePostBean.great.likeCount - 1);
                postViewModel.cancelLikeAwesomeComment(homePostBean.great);
            } else {
                homePostBean.great.setLikeStatus(true);
                homePostBean.great.setLikeCount(homePostBean.great.likeCount + 1);
                postViewModel.likeAwesomeComment(homePostBean.great);
            }
        });

    }

    private void displayPostContent(PostBean homePostBean) {
        // The five-character suffix is coloured black over chars 0–3 (the dots) and in the accent
        // colour over 3–5. The whole 0–5 range is clickable and opens the post detail.
        SpannableString ellipsizedStr = new SpannableString("...全部");
        ellipsizedStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ellipsizedStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ellipsizedStr.setSpan(new NoUnderLineClickableSpan() {
            @Override
            public void onClick(View widget) {
                goTo(FragmentFactory.newPostDetailFragment(homePostBean.id));
            }
        }, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutPostBinding.tvPostContent.setEllipsizeText(ellipsizedStr, 0);

        // The topic form is used only when topicNames is non-empty and the topic flag is set. For
        // example, topicNames "cats" gives topic "#cats#" (length 6), and content "hi" gives
        // "#cats#hi". Range 0–6 is accent-coloured and opens the topic; range 6–8 is black and
        // opens the post.
        if (!TextUtils.isEmpty(homePostBean.topicNames) && homePostBean.topic) {
            String topic = "#" + homePostBean.topicNames + "#";
            SpannableString spannableString;
            if (!TextUtils.isEmpty(homePostBean.content)) {
                String content = homePostBean.content;
                spannableString = new
                        SpannableString(topic + content);

                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)), topic.length(), content.length() + topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString(topic);
            }

            // LinkMovementMethod is needed for the ClickableSpans to receive taps at all.
            layoutPostBinding.tvPostContent.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)), 0, topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new NoUnderLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goTo(FragmentFactory.newTopicDetailFragment(homePostBean.topicNames));
                }
            }, 0, topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new NoUnderLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goTo(FragmentFactory.newPostDetailFragment(homePostBean.id));
                }
            }, topic.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            layoutPostBinding.tvPostContent.setText(spannableString);

        } else {
            // content is non-empty here when called from bind, because of the fallback set there.
            SpannableString spannableString = new
                    SpannableString(homePostBean.content);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)), 0, homePostBean.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            layoutPostBinding.tvPostContent.setMovementMethod(LinkMovementMethod.getInstance());

            spannableString.setSpan(new NoUnderLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goTo(FragmentFactory.newPostDetailFragment(homePostBean.id));
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            layoutPostBinding.tvPostContent.setText(spannableString);

        }

    }

    /**
     * The first call sets the horizontal layout manager, the adapter with a 65dp item size and a
     * 10dp divider. Later calls only update the data, so the decoration is never stacked twice.
     */
    private void displayPostImageBundle(List<ImageBean> imageBeans) {
        if (homeExpressionBundleAdapter == null) {
            layoutPostBinding.rvExpressionBundle.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            homeExpressionBundleAdapter = new ExpressionBundleAdapter(mLayoutInflater, DisplayUtils.dip2px(itemView.getContext(), 65));
            layoutPostBinding.rvExpressionBundle.setAdapter(homeExpressionBundleAdapter);
            HorizontalDividerDecoration horizontalDividerDecoration = new HorizontalDividerDecoration(DisplayUtils.dip2px(itemView.getContext(), 10));
            layoutPostBinding.rvExpressionBundle.addItemDecoration(horizontalDividerDecoration);
        }
        homeExpressionBundleAdapter.update(imageBeans);
    }

    private void displayExpressionShow(PostViewModel postViewModel, List<ImageBean> shows) {
        // A null or empty list leaves the grid exactly as the previous bind left it.
        if (shows != null && shows.size() > 0) {
            // The column count comes from PostImageDisplayStrategy based on how many images there
            // are.
            layoutPostBinding.rvExpressionShow.setColumnCount(PostImageDisplayStrategy.getColumnCount(shows.size()));
            layoutPostBinding.rvExpressionShow.setLeftRightSpace(15);
            layoutPostBinding.rvExpressionShow.setSpace(3);
            if (homeExpressionShowAdapter == null) {
                homeExpressionShowAdapter = new ExpressionShowAdapter(mLayoutInflater, postViewModel);
            }
            // setup runs on every bind after the spacing and column values are set, and before the
            // adapter is attached.
            layoutPostBinding.rvExpressionShow.setup();
            layoutPostBinding.rvExpressionShow.setAdapter(homeExpressionShowAdapter);
            homeExpressionShowAdapter.update(shows);
        }
    }

    /**
     * Images for the featured comment go into a fixed 3-column grid with a new adapter per bind;
     * nothing happens when there is no comment or no images.
     */
    private void displayCommentImages(CommentBean great) {
        if (great != null) {
            List<ImageBean> imageBeans = great.commentImgs;
            if (imageBeans != null && imageBeans.size() > 0) {
                layoutPostBinding.rvCommentImages.setColumnCount(3);
                layoutPostBinding.rvCommentImages.setLeftRightSpace(15);
                layoutPostBinding.rvCommentImages.setSpace(5);
                layoutPostBinding.rvCommentImages.setup();
                CommentImagesAdapter commentImagesAdapter = new CommentImagesAdapter(LayoutInflater.from(itemView.getContext()), imageBeans);
                layoutPostBinding.rvCommentImages.setAdapter(commentImagesAdapter);
            }
        }
    }


}
