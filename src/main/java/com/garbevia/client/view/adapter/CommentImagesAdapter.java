/*
 * Shows a list of ImageBean entries as square thumbnails, one CommentImageViewHolder per entry.
 * The constructor works out a single cell width once from the screen width. Every holder created
 * later reuses that value for both its width and its height.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.viewholder.CommentImageViewHolder;

import java.util.List;

public class CommentImagesAdapter extends AdapterWrapper {

    public List<ImageBean> imageUrls;
    private int itemWidth;

    public CommentImagesAdapter(LayoutInflater mLayoutInflater, List<ImageBean> imageUrls) {
        super(mLayoutInflater);
        this.imageUrls = imageUrls;
        // Three cells share the screen width left after taking off 99 dp. With a 1080 px display
        // and dip2px returning 297, the width is (1080 - 297) / 3 = 261, and integer division
        // drops any remainder.
        itemWidth = (DisplayUtils.getDisplayWidth(mLayoutInflater.getContext()) - DisplayUtils.dip2px(mLayoutInflater.getContext(),99))/3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentImageViewHolder(mLayoutInflater.inflate(R.layout.layout_comment_image,parent,false),itemWidth,itemWidth);
    }

    /**
     * Each holder gets the whole list as well as the item at its own position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommentImageViewHolder)holder).bind(imageUrls,imageUrls.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return imageUrls != null ? imageUrls.size() : 0;
    }
}
