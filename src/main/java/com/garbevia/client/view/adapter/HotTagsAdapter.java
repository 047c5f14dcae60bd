/*
 * Shows a list of tag strings, one HomeHotTagViewHolder each. The list is set or replaced through
 * update, which refreshes all rows.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.view.viewholder.HomeHotTagViewHolder;

import java.util.List;

public class HotTagsAdapter extends AdapterWrapper {

    private List<String> hotTags;

    public HotTagsAdapter(LayoutInflater mLayoutInflater) {
        super(mLayoutInflater);
    }

    /**
     * Keeps the caller's list by reference; later edits to it appear only after another notify.
     */
    public void update(List<String> hotTags) {
        this.hotTags = hotTags;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeHotTagViewHolder(mLayoutInflater.inflate(R.layout.layout_home_hot_tag,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HomeHotTagViewHolder)holder).bind(hotTags.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, and so does an empty one; otherwise the row count is the
        // list size.
        return hotTags != null && hotTags.size() > 0 ? hotTags.size() : 0;
    }
}
