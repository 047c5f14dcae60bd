/*
 * Renders one comment notification: a nickname shortened to six characters, the creation date, a
 * 50dp avatar, a title that depends on whether the comment replied to the current user, and a red
 * unread dot. Tapping navigates to the message's URL and marks it read locally, hiding the dot at
 * once.
 */
package com.garbevia.client.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.MessageBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.databinding.LayoutCommentMessageBinding;
import com.garbevia.client.utils.DateUtils;
import com.garbevia.client.utils.DisplayUtils;

import java.util.Date;

public class CommentMessageViewHolder extends BaseViewHolder {
    private LayoutCommentMessageBinding layoutCommentMessageBinding;

    public CommentMessageViewHolder(LayoutCommentMessageBinding viewDataBinding) {
        super(viewDataBinding);
        this.layoutCommentMessageBinding = viewDataBinding;
    }

    public void bind(MessageBean messageBean) {
        // The bean is marked read in memory on click, so if the row is rebound, the status check
        // at the end of bind keeps the dot hidden.
        itemView.setOnClickListener((view)->{
            SoQuRouter.navigate(getActivityDelegate(),messageBean.url);
            if (!messageBean.status) {
                messageBean.status=true;
                layoutCommentMessageBinding.mViewRedPoint.setVisibility(View.GONE);
            }
        });


        // Names longer than six characters are cut and given an ellipsis; for example, an
        // eight-character name keeps its first six characters followed by "...". Null or empty
        // names take the else branch unchanged.
        if (!TextUtils.isEmpty(messageBean.nickname)&&messageBean.nickname.length()>6){
            layoutCommentMessageBinding.tvNickname.setText(messageBean.nickname.substring(0,6)+"...");
        }else {
            layoutCommentMessageBinding.tvNickname.setText(messageBean.nickname);
        }
        layoutCommentMessageBinding.setBean(messageBean);

        layoutCommentMessageBinding.executePendingBindings();
        // gmtCreate is read as epoch milliseconds and shown as a year/month/day date.
        layoutCommentMessageBinding.tvTime.setText(DateUtils.convertToString(new Date(messageBean.gmtCreate),"yyyy/MM/dd"));
        loadImageThumb(layoutCommentMessageBinding.sdImg,messageBean.profilePicture,DisplayUtils.dip2px(itemView.getContext(),50),DisplayUtils.dip2px(itemView.getContext(),50));
        // A replyUserId of 0 means the comment has no reply target, so it is titled as a comment
        // on the user's post.
        if (messageBean.replyUserId!=0&& SoQuAuth.get().isSelf(messageBean.replyUserId)){
            layoutCommentMessageBinding.tvTitle.setText("回复了你的评论");
        }else{
            layoutCommentMessageBinding.tvTitle.setText("评论了你的动态");
        }
        if (messageBean.status) {
            layoutCommentMessageBinding.mViewRedPoint.setVisibility(View.GONE);
        } else {
            layoutCommentMessageBinding.mViewRedPoint.setVisibility(View.VISIBLE);
        }
    }
}
