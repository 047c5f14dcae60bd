/*
 * Holds the last-viewed marker row, whose click sends the post list back to the top and reloads
 * the posts.
 */
package com.garbevia.client.view.adapter;

import android.view.View;

import com.garbevia.client.business.viewmodel.PostViewModel;
import com.garbevia.client.view.viewholder.BaseViewHolder;

public class LastViewedViewHolder extends BaseViewHolder {

    public LastViewedViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * setOnClickListener replaces any earlier listener, so binding a recycled holder again does
     * not stack clicks.
     */
    public void bind(PostViewModel postViewModel) {
        itemView.setOnClickListener(v -> {
            postViewModel.scrollToPosition(0);
            postViewModel.fetchPosts();
        });
    }


}
