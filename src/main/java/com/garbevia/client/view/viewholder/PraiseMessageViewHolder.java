/*
 * Binds one praise notification row. It shows a shortened nickname, a red unread dot driven by
 * status, a phrase chosen by whether the praised item was the current user's comment or post, the
 * creation date and a 50dp avatar. Tapping routes to the message's url and marks it read locally.
 */
package com.garbevia.client.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.MessageBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.databinding.LayoutPraiseMessageBinding;
import com.garbevia.client.utils.DateUtils;
import com.garbevia.client.utils.DisplayUtils;

import java.util.Date;

public class PraiseMessageViewHolder extends BaseViewHolder {

    private LayoutPraiseMessageBinding layoutPraiseMessageBinding;

    public PraiseMessageViewHolder(LayoutPraiseMessageBinding viewDataBinding) {
        super(viewDataBinding);
        layoutPraiseMessageBinding = viewDataBinding;

    }

    public void bind(MessageBean messageBean) {
        // The status flag is set only on the local bean after navigation; the dot is hidden
        // immediately so the row doesn't wait for a rebind.
        itemView.setOnClickListener(v -> {
            SoQuRouter.navigate(getActivityDelegate(), messageBean.url);
            if (!messageBean.status) {
                messageBean.status = true;
                layoutPraiseMessageBinding.mViewRedPoint.setVisibility(View.GONE);
            }
        });
        layoutPraiseMessageBinding.setBean(messageBean);
        layoutPraiseMessageBinding.executePendingBindings();

        // Nicknames longer than six characters are cut, so "abcdefgh" shows as "abcdef..."; a name
        // of exactly six is left unchanged.
        if (!TextUtils.isEmpty(messageBean.nickname) && messageBean.nickname.length() > 6) {
            layoutPraiseMessageBinding.tvNickname.setText(messageBean.nickname.substring(0, 6) + "...");
        } else {
            layoutPraiseMessageBinding.tvNickname.setText(messageBean.nickname);
        }

        if (messageBean.status) {
            layoutPraiseMessageBinding.mViewRedPoint.setVisibility(View.GONE);
        } else {
            layoutPraiseMessageBinding.mViewRedPoint.setVisibility(View.VISIBLE);
        }

        // A replyUserId of 0 is treated as absent and skips the self check, falling back to the
        // post phrase.
        if (messageBean.replyUserId != 0 && SoQuAuth.get().isSelf(messageBean.replyUserId)) {
            layoutPraiseMessageBinding.tvPraise.setText("赞了你的评论");
        } else {
            layoutPraiseMessageBinding.tvPraise.setText("赞了你的动态");
        }

        // gmtCreate is passed to Date as epoch milliseconds and shown as year/month/day.
        layoutPraiseMessageBinding.tvTime.setText(DateUtils.convertToString(new Date(messageBean.gmtCreate), "yyyy/MM/dd"));
        loadImageThumb(layoutPraiseMessageBinding.sdImg, messageBean.profilePicture, DisplayUtils.dip2px(itemView.getContext(), 50), DisplayUtils.dip2px(itemView.getContext(), 50));
    }
}
