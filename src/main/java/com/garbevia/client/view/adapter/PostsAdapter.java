/*
 * Shows a feed of posts for any PostViewModel. The view model's data source holds pairs of a row
 * type and a payload: type 11 carries a PostBean and type 13 is the last-viewed marker. Binding a
 * post checks whether the row just above it is that marker and passes the result to the post
 * holder. It then hands the holder the answer from allowToDeletePost, which subclasses can
 * override.
 */
package com.garbevia.client.view.adapter;

import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.viewmodel.PostViewModel;
import com.garbevia.client.databinding.LayoutPostBinding;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.PostViewHolder;

public class PostsAdapter<VM extends PostViewModel<?, ?>> extends LoadMoreAdapter<VM> {

    public PostsAdapter(LayoutInflater layoutInflater, VM baseViewModel) {
        super(layoutInflater, baseViewModel);
    }

    @Override
    protected int getChildItemCount() {
        // The count comes from getViewCount, not from the list size. getViewCount must not exceed
        // the data source size, because every child position indexes into that list.
        return viewModel.getViewCount();
    }

    @Override
    @ItemType
    protected int getChildItemType(int position) {
        Pair<Integer, Object> objectPair = viewModel.getDataSource().get(position);
        return objectPair.first;
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup viewGroup, @LoadMoreAdapter.ItemType int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Only types 11 and 13 get a holder. Any other key returns null.
        switch (viewType) {
            case 11: // post content
                LayoutPostBinding layoutPostBinding = LayoutPostBinding.inflate(mLayoutInflater, viewGroup, false);
                baseViewHolder = new PostViewHolder(layoutPostBinding, mLayoutInflater);
                break;
            case 13: // "last viewed" marker
                View inflate = mLayoutInflater.inflate(R.layout.layout_home_last_viewed, viewGroup, false);
                baseViewHolder = new LastViewedViewHolder(inflate);
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, @LoadMoreAdapter.ItemType int viewType, int position) {
        Pair<Integer, Object> objectPair = viewModel.getDataSource().get(position);
        switch (viewType) {
            case 11:
                PostBean postBean = (PostBean) objectPair.second;
                int previousPosition = position - 1;
                boolean hasLastViewed = false;
                // Position 0 has no row above it, so the check is skipped there. For example, with
                // a marker at position 3 and a post at 4, binding position 4 finds key 13 at
                // position 3 and sets hasLastViewed.
                if (previousPosition >= 0) {
                    Pair<Integer, Object> previousItemViewType = viewModel.getDataSource().get(position - 1);
                    if (previousItemViewType.first == 13) {
                        hasLastViewed = true;
                    }
                }
                ((PostViewHolder) holder).bind(viewModel, postBean, hasLastViewed);
                ((PostViewHolder) holder).checkPostDeletable(viewModel, postBean, allowToDeletePost(postBean));
                break;
            case 13:
                LastViewedViewHolder lastViewedViewHolder = (LastViewedViewHolder) holder;
                lastViewedViewHolder.bind(viewModel);
                break;
        }
    }

    /**
     * Deletion is denied for every post by default. The result goes to checkPostDeletable for each
     * bound post.
     */
    protected boolean allowToDeletePost(PostBean postBean) {
        return false;
    }
}
