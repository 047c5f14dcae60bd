/*
 * Shows the message home screen with three fixed rows (official notices, likes and comments), each
 * with a latest-message line and either an unread badge or an arrow. onCreated looks up the views,
 * wires each row to open a message list and fetches the home data; reload fetches it again.
 * onMessageHomeResponse fills the rows by list position, index 0 to 2. When the fragment is
 * destroyed it broadcasts "update_user_center" with "usercenter_update" set, which makes
 * MineFragment's receiver fetch user info again.
 */
package com.garbevia.client.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.MessageHomeBean;
import com.garbevia.client.business.view.MineMessageView;
import com.garbevia.client.business.viewmodel.MineMessageViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;

import java.util.List;

/**
 * 消息
 */
public class MineMessageFragment extends FragmentWrapper<MineMessageViewModel> implements MineMessageView {

    /**
     * Each unread TextView below pairs with an arrow ImageView, and the two are shown alternately:
     * the badge when the row has unread messages, the arrow otherwise.
     */
    private TextView tvCommentUnRead;

    private TextView tvPraiseUnRead;

    private TextView tvOfficialUnRead;

    private ImageView ivOfficialArrow;

    private ImageView ivPraiseArrow;

    private ImageView ivCommentArrow;

    private TextView tvOfficial;

    private TextView tvComment;

    private TextView tvPraise;

    private RelativeLayout rlOfficialContainer;

    private RelativeLayout rlPraiseContainer;

    private RelativeLayout rlCommentContainer;

    @Override
    protected MineMessageViewModel createViewModel() throws NullPointerException {
        return new MineMessageViewModel();
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        super.onTitleBarUpdated(actionBarHelper);
        actionBarHelper.setTitle("我的消息");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_message;
    }

    @Override
    protected void reload() {
        super.reload();
        viewModel.fetchMessageHome();
    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        // The action and extra match what MineFragment's receiver listens for. No "soqu_bundle" is
        // attached, so only the flag acts there, triggering fetchUserInfo.
        Intent intent = new Intent("update_user_center");
        intent.putExtra("usercenter_update", true);
        activityDelegate.sendBroadcastMessage(intent);
    }

    @Override
    protected void onCreated(ActivityWrapper activity, View parent) {
        tvOfficial = (TextView) parent.findViewById(R.id.tv_official);
        tvComment = (TextView) parent.findViewById(R.id.tv_comment);
        tvPraise = (TextView) parent.findViewById(R.id.tv_praise);

        tvOfficialUnRead = (TextView) parent.findViewById(R.id.tv_official_unread);
        tvPraiseUnRead = (TextView) parent.findViewById(R.id.tv_praise_unread);
        tvCommentUnRead = (TextView) parent.findViewById(R.id.tv_comment_unread);

        ivOfficialArrow = (ImageView) parent.findViewById(R.id.iv_official_arrow);
        ivPraiseArrow = (ImageView) parent.findViewById(R.id.iv_praise_arrow);
        ivCommentArrow  = (ImageView) parent.findViewById(R.id.iv_comment_arrow);

        rlOfficialContainer = (RelativeLayout) parent.findViewById(R.id.rl_official_container);
        rlPraiseContainer   = (RelativeLayout) parent.findViewById(R.id.rl_praise_container);
        rlCommentContainer  = (RelativeLayout) parent.findViewById(R.id.rl_comment_container);

        // The numbers 1, 2 and 3 follow the row order official, praise, comment, which matches
        // list positions 0, 1 and 2 in onMessageHomeResponse.
        rlOfficialContainer.setOnClickListener(v -> activityDelegate.goTo(FragmentFactory.newMessageListFragment(1)));
        rlPraiseContainer.setOnClickListener(v -> activityDelegate.goTo(FragmentFactory.newMessageListFragment(2)));
        rlCommentContainer.setOnClickListener(v -> activityDelegate.goTo(FragmentFactory.newMessageListFragment(3)));
        viewModel.fetchMessageHome();

    }

    @Override
    public void onMessageHomeResponse(List<MessageHomeBean> messageHomeBeanList) {
        // Rows are tied to list position: index 0 fills the official row, 1 the praise row and 2
        // the comment row, and any further entries are ignored. A list shorter than three leaves
        // the remaining rows as they were, and a null list throws.
        for (int i = 0; i < messageHomeBeanList.size(); i++) {
            MessageHomeBean messageHomeBean = messageHomeBeanList.get(i);
            switch (i) {
                case 0:
                    // An entry counts only if it is non-null, has a nonzero id and has non-empty
                    // content. Otherwise only the arrow is hidden, and the text and badge keep
                    // whatever they showed before.
                    if (null != messageHomeBean &&
                            messageHomeBean.id != 0 &&
                            !TextUtils.isEmpty(messageHomeBean.content)) {
                        tvOfficial.setText(messageHomeBean.content);
                        // Example: a notReadCount of 5 shows the badge with "5" and hides the
                        // arrow; 0 or a negative count shows the arrow and hides the badge.
                        if (messageHomeBean.notReadCount > 0) {
                            tvOfficialUnRead.setVisibility(View.VISIBLE);
                            ivOfficialArrow.setVisibility(View.GONE);
                            tvOfficialUnRead.setText(String.valueOf(messageHomeBean.notReadCount));
                        } else {
                            ivOfficialArrow.setVisibility(View.VISIBLE);
                            tvOfficialUnRead.setVisibility(View.GONE);
                        }
                    } else {
                        ivOfficialArrow.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // Same validity test as row 0, still checking content even though this row
                    // displays the nickname.
                    if (null != messageHomeBean &&
                            messageHomeBean.id != 0 &&
                            !TextUtils.isEmpty(messageHomeBean.content)) {
                        // A nonzero replyUserId that is the signed-in user means a liked comment;
                        // anything else a liked post. Rows 1 and 2 display nickname, not content.
                        if (messageHomeBean.replyUserId != 0 && SoQuAuth.get().isSelf(messageHomeBean.replyUserId)) {
                            // The nickname is concatenated as-is, so a null nickname shows as the
                            // text "null".
                            tvPraise.setText(messageHomeBean.nickname + "赞了你的评论");
                        } else {
                            tvPraise.setText(messageHomeBean.nickname + "赞了你的动态");
                        }
                        if (messageHomeBean.notReadCount > 0) {
                            ivPraiseArrow.setVisibility(View.GONE);
                            tvPraiseUnRead.setVisibility(View.VISIBLE);
                            tvPraiseUnRead.setText(String.valueOf(messageHomeBean.notReadCount));
                        } else {
                            ivPraiseArrow.setVisibility(View.VISIBLE);
                            tvPraiseUnRead.setVisibility(View.GONE);
                        }
                    } else {
                        ivPraiseArrow.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (null != messageHomeBean &&
                            messageHomeBean.id != 0 &&
                            !TextUtils.isEmpty(messageHomeBean.content)) {
                        // Same test as the praise row: a nonzero replyUserId that isSelf confirms
                        // as the signed-in user picks the reply-to-comment wording, and anything
                        // else picks the comment-on-post wording.
                        if (messageHomeBean.replyUserId != 0 && SoQuAuth.get().isSelf(messageHomeBean.replyUserId)) {
                            tvComment.setText(messageHomeBean.nickname + "回复了你的评论");
                        } else {
                            tvComment.setText(messageHomeBean.nickname + "评论了你的动态");
                        }
                        // Badge and arrow follow the same rule as the other rows, with a positive
                        // count shown as its decimal text.
                        if (messageHomeBean.notReadCount > 0) {
                            ivCommentArrow.setVisibility(View.GONE);
                            tvCommentUnRead.setVisibility(View.VISIBLE);
                            tvCommentUnRead.setText(String.valueOf(messageHomeBean.notReadCount));
                        } else {
                            ivCommentArrow.setVisibility(View.VISIBLE);
                            tvCommentUnRead.setVisibility(View.GONE);
                        }
                    } else {
                        ivCommentArrow.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
