/*
 * Holder for an image in the comment composer; it binds an ImageBean through data binding and
 * exposes the delete icon so the caller can attach its own handler.
 */
package com.garbevia.client.view.viewholder;

import android.widget.ImageView;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.databinding.LayoutCommentImageCommitBinding;

public class CommentImageCommitViewHolder extends BaseViewHolder {
    private LayoutCommentImageCommitBinding layoutCommentImageBinding;

    public CommentImageCommitViewHolder(LayoutCommentImageCommitBinding viewDataBinding) {
        super(viewDataBinding);
        this.layoutCommentImageBinding = viewDataBinding;
    }

    public void bind(ImageBean imageBean) {
        layoutCommentImageBinding.setBean(imageBean);
        // Applies the new bean immediately rather than on the next frame, so a recycled row never
        // shows the previous image's data.
        layoutCommentImageBinding.executePendingBindings();
    }

    public ImageView getDeleteIcon(){
        return layoutCommentImageBinding.ivDelete;
    }
}
