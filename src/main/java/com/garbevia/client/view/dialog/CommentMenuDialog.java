/*
 * Bottom-sliding menu for one comment with reply, copy and cancel. A fourth item reads 删除 and
 * deletes when the comment belongs to the signed-in user, and otherwise reports it. Callers set
 * the comment and the OnCommentMenu listener, and each tap is forwarded to that listener. Only
 * cancel dismisses the dialog itself.
 */
package com.garbevia.client.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper;

/**
 * 评论列表Dialog
 * 回复、复制、举报//删除
 */

public class CommentMenuDialog extends FullScreenDialogWrapper {

    private TextView tvTitle;

    private TextView tvReply;
    private TextView tvCopy;
    private TextView tvReport;
    private TextView tvCancel;

    private OnCommentMenu onCommentMenu;
    private CommentBean commentBean;

    public void setOnCommentMenu(OnCommentMenu onCommentMenu) {
        this.onCommentMenu = onCommentMenu;
    }

    /**
     * Must be called before initView runs, because initView reads userId, nickname and content
     * from this bean without a null check.
     */
    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public CommentMenuDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void initView(View parent, LayoutInflater mLayoutInflater) {
        this.setAnimation(R.style.bottom_pop_animation);
        tvTitle = (TextView) parent.findViewById(R.id.tv_menu_title);
        tvReply = (TextView) parent.findViewById(R.id.tv_reply);
        tvCopy = (TextView) parent.findViewById(R.id.tv_copy);
        tvReport = (TextView) parent.findViewById(R.id.tv_report);
        tvCancel = (TextView) parent.findViewById(R.id.tv_cancel);

        // Every click handler checks onCommentMenu at tap time, so the listener may be set after
        // the view is built; with none set, taps do nothing.
        tvReply.setOnClickListener(v -> {
            if (onCommentMenu != null) onCommentMenu.onReply();
        });

        // The item is fixed as delete or report once per view build; in the report case the text
        // from the layout is kept.
        if (SoQuAuth.get().isSelf(commentBean.userId)) {
            tvReport.setText("删除");
            tvReport.setOnClickListener(v -> {
                if (onCommentMenu != null) onCommentMenu.onDelete();
            });
        } else {
            tvReport.setOnClickListener(v -> {
                if (onCommentMenu != null) onCommentMenu.onReport();
            });
        }

        tvCopy.setOnClickListener(v -> {
            if (onCommentMenu != null) onCommentMenu.onCopy();
        });

        // Joined with a full-width colon, e.g. nickname A and content hi give A：hi.
        tvTitle.setText(commentBean.nickname + "：" + commentBean.content);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    public interface OnCommentMenu {
        void onReply();

        void onReport();

        void onDelete();

        void onCopy();
    }
}
