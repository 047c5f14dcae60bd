/*
 * Displays an ImageBean list with data-bound rows. It holds a PostViewModel through
 * AdapterWrapper, although binding here passes only the images. Content is set by update; before
 * that call, or after update(null), the item count is zero, so binding never touches a null list.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.PostViewModel;
import com.garbevia.client.databinding.LayoutExpressionShowBinding;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.view.viewholder.ExpressionShowViewHolder;

import java.util.List;

public class ExpressionShowAdapter extends AdapterWrapper<PostViewModel> {

    private List<ImageBean> imageBeans;

    public ExpressionShowAdapter(LayoutInflater mLayoutInflater, PostViewModel postViewModel) {
        super(mLayoutInflater, postViewModel);
    }

    /**
     * Each call drops the previous list and redraws all rows; the list is kept by reference, not
     * copied.
     */
    public void update(List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpressionShowViewHolder(LayoutExpressionShowBinding.inflate(mLayoutInflater,parent,false));
    }

    /**
     * The holder receives the full list beside the item at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ExpressionShowViewHolder)holder).bind(imageBeans,imageBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return imageBeans != null ? imageBeans.size() : 0;
    }
}
