/*
 * Binds the header of a post's detail screen: the author's avatar and name, which open the
 * profile; the post text with an optional clickable topic tag; and a follow button. The follow
 * button is hidden when the author's id equals the current user's id. Its label comes from the
 * bean's followed code. A tap passes through the login interceptor before asking
 * PostDetailViewModel to follow or unfollow. Empty post content is replaced in the bean itself
 * with a fixed label.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.viewmodel.PostDetailViewModel;
import com.garbevia.client.databinding.LayoutPostDetailHeaderBinding;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.style.NoUnderLineClickableSpan;

public class PostDetailHeaderViewHolder extends BaseViewHolder {

    private LayoutPostDetailHeaderBinding layoutPostDetailHeaderBinding;

    public PostDetailHeaderViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
        this.layoutPostDetailHeaderBinding = (LayoutPostDetailHeaderBinding) getDataBinding();
    }

    public void bind(final PostDetailViewModel postDetailViewModel, final PostBean postBean) {

        // Visibility is set in both branches because a recycled holder may still carry the state
        // of the previous post.
        if (postBean.userId == SoQuAuth.get().getUserId()) {
            layoutPostDetailHeaderBinding.tvFollowStatus.setVisibility(View.GONE);
        } else {
            layoutPostDetailHeaderBinding.tvFollowStatus.setVisibility(View.VISIBLE);
        }
        layoutPostDetailHeaderBinding.setBean(postBean);
        layoutPostDetailHeaderBinding.executePendingBindings();

        layoutPostDetailHeaderBinding.sdUserImg.setOnClickListener(v ->
                goTo(FragmentFactory.newUserProfileFragment(String.valueOf(postBean.userId))));

        layoutPostDetailHeaderBinding.tvUserName.setOnClickListener(v ->
                goTo(FragmentFactory.newUserProfileFragment(String.valueOf(postBean.userId))));

        displayPostTitle(postBean);

        // The avatar is requested at 32 dp by 32 dp, converted to pixels for the current screen
        // density.
        loadImageThumb(layoutPostDetailHeaderBinding.sdUserImg,
                postBean.profilePicture,
                DisplayUtils.dip2px(itemView.getContext(), 32),
                DisplayUtils.dip2px(itemView.getContext(), 32));

        // Codes 1 and 2 show the followed label and any other code shows the follow label; the tap
        // handler below follows only when the code is 0.
        if (postBean.followed == 1 || postBean.followed == 2) {
            layoutPostDetailHeaderBinding.tvFollowStatus.setText("已关注");
        } else {
            layoutPostDetailHeaderBinding.tvFollowStatus.setText("关注");
        }

        layoutPostDetailHeaderBinding.tvFollowStatus.setOnClickListener(v -> {
            // The follow action runs through the login interceptor and reads followed when tapped,
            // so it acts on the bean's value at that moment, not at bind time.
            SoQuRouter.navigateToLoginInterceptor(getActivityDelegate(), () -> {
                if (postBean.followed == 0) {
                    postDetailViewModel.follow(postBean.userId);
                } else {
                    postDetailViewModel.unFollow(postBean.userId);
                }
            });
        });
    }

    private void displayPostTitle(final PostBean homePostBean) {
        SpannableString spannableString;
        // Whitespace-only content also counts as empty and is replaced with the fixed label in the
        // bean itself.
        if (TextUtils.isEmpty(homePostBean.content) || TextUtils.isEmpty(homePostBean.content.trim())){
            homePostBean.content = "分享图片";
        }
        // Clears any listener left on the title, since the topic link is handled by a span rather
        // than a view listener.
        layoutPostDetailHeaderBinding.tvTitle.setOnClickListener(null);
        // The tag is shown only when topicNames is non-empty and the topic flag is set. For topic
        // "cats" with content "hi", the text is "#cats#hi": 0-6 is accent-coloured and opens the
        // topic page, and 6-8 is black.
        if (!TextUtils.isEmpty(homePostBean.topicNames) && homePostBean.topic) {

            String topicNames = "#" + homePostBean.topicNames + "#";
            if (!TextUtils.isEmpty(homePostBean.content)) {
                String content = homePostBean.content;
                spannableString = new SpannableString(topicNames + content);
                spannableString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)),
                        topicNames.length(), content.length() + topicNames.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString(topicNames);
            }
            // LinkMovementMethod is what lets the clickable topic span receive taps.
            layoutPostDetailHeaderBinding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new NoUnderLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goTo(FragmentFactory.newTopicDetailFragment(homePostBean.topicNames));
                }
            }, 0, topicNames.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)),
                    0, topicNames.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            layoutPostDetailHeaderBinding.tvTitle.setText(spannableString);

        } else {
            // Without a topic, the whole content is coloured black and has no clickable span.
            spannableString = new SpannableString(homePostBean.content);
            spannableString.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)),
                    0, homePostBean.content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            layoutPostDetailHeaderBinding.tvTitle.setText(spannableString);
        }
    }
}
