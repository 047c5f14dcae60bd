/*
 * Builds the post detail screen from the view model's data source, a list of pairs. Each pair's
 * key is one of six row types and its value is that row's payload. The header and menu rows ignore
 * the payload and read the post bean from the view model. The expression row gets its ImageBean
 * together with the whole image list, and comment rows get their CommentBean. The empty-comment
 * and comment-title rows are static layouts held by a plain BaseViewHolder.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.PostDetailViewModel;
import com.garbevia.client.databinding.LayoutCommentBinding;
import com.garbevia.client.databinding.LayoutExpressionShowBinding;
import com.garbevia.client.databinding.LayoutPostDetailHeaderBinding;
import com.garbevia.client.databinding.LayoutPostDetailMenuBinding;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.utils.Pair;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.ExpressionShowViewHolder;
import com.garbevia.client.view.viewholder.PostDetailCommentViewHolder;
import com.garbevia.client.view.viewholder.PostDetailHeaderViewHolder;
import com.garbevia.client.view.viewholder.PostDetailMenuViewHolder;

public class PostDetailAdapter extends LoadMoreAdapter<PostDetailViewModel> {

    public PostDetailAdapter(LayoutInflater layoutInflater, PostDetailViewModel baseViewModel) {
        super(layoutInflater, baseViewModel);
    }

    @Override
    protected int getChildItemCount() {
        // The count is the data source size, so every child position indexes straight into that
        // list.
        return viewModel.getDataSource().size();
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = null;
        // Keys 1 to 6 must match the keys placed in the data source. Any other key gives a null
        // holder.
        switch (viewType) {
            case 1: // post header
                LayoutPostDetailHeaderBinding postDetailHeaderBinding = LayoutPostDetailHeaderBinding.inflate(mLayoutInflater, viewGroup, false);
                viewHolder = new PostDetailHeaderViewHolder(postDetailHeaderBinding);
                break;
            case 2: // expression image
                LayoutExpressionShowBinding expressionShowBinding = LayoutExpressionShowBinding.inflate(mLayoutInflater, viewGroup, false);
                viewHolder = new ExpressionShowViewHolder(expressionShowBinding);
                break;
            case 3: // post menu
                LayoutPostDetailMenuBinding postDetailMenuBinding = LayoutPostDetailMenuBinding.inflate(mLayoutInflater, viewGroup, false);
                viewHolder = new PostDetailMenuViewHolder(postDetailMenuBinding, mLayoutInflater);
                break;
            case 4: // empty comment view
                View emptyLayout = mLayoutInflater.inflate(R.layout.layout_post_detail_empty_comment, viewGroup, false);
                // Types 4 and 6 use the bare BaseViewHolder because their layouts carry no data.
                // For the same reason onBindChildViewHolder has no case for them.
                viewHolder = new BaseViewHolder(emptyLayout);
                break;
            case 5: // comment
                LayoutCommentBinding commentBinding = LayoutCommentBinding.inflate(mLayoutInflater, viewGroup, false);
                viewHolder = new PostDetailCommentViewHolder(commentBinding);
                break;
            case 6: // comment title
                View commentHeader = mLayoutInflater.inflate(R.layout.layout_post_detail_comment_title, viewGroup, false);
                viewHolder = new BaseViewHolder(commentHeader);
                break;
        }
        return viewHolder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, @LoadMoreAdapter.ItemType int viewType, int position) {

        // The value is read for every type, even though the header and menu rows never use it.
        Object object = viewModel.getDataSource().get(position).getValue();
        switch (viewType) {
            case 1:
                PostDetailHeaderViewHolder postDetailHeaderViewHolder = (PostDetailHeaderViewHolder) holder;
                // The header and the menu both bind the view model's post bean instead of the
                // pair's value.
                postDetailHeaderViewHolder.bind(viewModel, viewModel.getPostBean());
                break;
            case 2:
                ExpressionShowViewHolder expressionShowViewHolder = (ExpressionShowViewHolder) holder;
                // The expression row receives the view model's whole image list along with its own
                // ImageBean.
                expressionShowViewHolder.bind(viewModel.getImageBeanList(), (ImageBean) object);
                break;
            case 3:
                PostDetailMenuViewHolder postDetailMenuViewHolder = (PostDetailMenuViewHolder) holder;
                postDetailMenuViewHolder.bind(viewModel, viewModel.getPostBean());
                break;
            case 5:
                PostDetailCommentViewHolder postDetailCommentViewHolder = (PostDetailCommentViewHolder) holder;
                // This reads the same value as object above and casts it to CommentBean. A
                // non-comment value under key 5 throws ClassCastException.
                CommentBean commentBean = (CommentBean) viewModel.getDataSource().get(position).getValue();
                postDetailCommentViewHolder.bind(viewModel, commentBean);
                break;
        }
    }


    @Override
    @ItemType
    protected int getChildItemType(int position) {
        // The pair's key becomes the row type unchanged. For example, a pair keyed 5 becomes a
        // comment row and is bound with its CommentBean.
        return viewModel.getDataSource().get(position).getKey();
    }
}
