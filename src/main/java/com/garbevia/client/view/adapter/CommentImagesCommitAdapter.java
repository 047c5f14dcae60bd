/*
 * Lists the images picked for a comment and lets the user remove any of them with its delete icon.
 * The list given to the constructor is kept, not copied, so a removal here also changes the
 * caller's list.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.databinding.LayoutCommentImageCommitBinding;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.view.viewholder.CommentImageCommitViewHolder;

import java.util.List;

public class CommentImagesCommitAdapter extends AdapterWrapper {

    private List<ImageBean> imageBeans;

    public CommentImagesCommitAdapter(LayoutInflater mLayoutInflater, List<ImageBean> imageBeans) {
        super(mLayoutInflater);
        this.imageBeans =  imageBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new CommentImageCommitViewHolder(LayoutCommentImageCommitBinding.inflate(mLayoutInflater,parent,false));
    }

    /**
     * The click listener captures the position passed in at bind time. After a removal,
     * notifyDataSetChanged rebinds the rows, so each listener is replaced with one holding the new
     * index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommentImageCommitViewHolder)holder).bind(imageBeans.get(position));
        ((CommentImageCommitViewHolder)holder).getDeleteIcon().setOnClickListener((v)->{
            // Removing index 1 from three images moves the former third image to index 1, which is
            // why every row has to be rebound.
            imageBeans.remove(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows and nothing can be deleted.
        return imageBeans == null ? 0 : imageBeans.size();
    }
}
