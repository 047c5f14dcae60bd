/*
 * Shows a grid of ImageBean cells sized by a width the caller supplies. Data arrives later through
 * update, which swaps the list and refreshes every row. Until update runs, the list is null and
 * the adapter reports no items.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.view.viewholder.ExpressionBundleViewHolder;

import java.util.List;

public class ExpressionBundleAdapter extends AdapterWrapper {

    private List<ImageBean> imageBeans;
    private int itemWidth;

    public ExpressionBundleAdapter(LayoutInflater mLayoutInflater, int itemWidth) {
        super(mLayoutInflater);
        this.itemWidth = itemWidth;
    }

    /**
     * Replaces the reference rather than merging, so the adapter shows exactly the last list it
     * was given; passing null empties it.
     */
    public void update(List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same width is passed for both sides, so every cell is square.
        return new ExpressionBundleViewHolder(mLayoutInflater.inflate(R.layout.layout_expression_bundle,parent,false),itemWidth,itemWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ExpressionBundleViewHolder)holder).bind(imageBeans,imageBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return  imageBeans == null ? 0 : imageBeans.size();
    }
}
