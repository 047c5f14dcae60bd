/*
 * Hosts a horizontal list of hot tags inside a home-feed row. The constructor finds the inner
 * RecyclerView and keeps the inflater. Each bind builds a new adapter and layout manager, attaches
 * them, and then pushes the tag list in.
 */
package com.garbevia.client.view.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.view.adapter.HotTagsAdapter;

import java.util.List;

public class HomeHotTagsViewHolder extends BaseViewHolder {

    private HotTagsAdapter homeHotTagsAdapter;
    private RecyclerView hotTagList;
    private LayoutInflater mLayoutInflater;

    public HomeHotTagsViewHolder(View itemView, LayoutInflater layoutInflater) {
        super(itemView);
        hotTagList = itemView.findViewById(R.id.rl_homt_hot_tag_list);
        mLayoutInflater = layoutInflater;
    }

    public void bind(List<String> hotTags) {
        homeHotTagsAdapter = new HotTagsAdapter(mLayoutInflater);
        hotTagList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off so this inner horizontal list does not join the outer
        // list's nested scroll handling.
        hotTagList.setNestedScrollingEnabled(false);
        hotTagList.setAdapter(homeHotTagsAdapter);
        homeHotTagsAdapter.update(hotTags);
    }
}
