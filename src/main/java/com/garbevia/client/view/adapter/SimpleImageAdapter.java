/*
 * Shows a replaceable list of images, each in a SimpleImageViewHolder sized to the width and
 * height fixed at construction. The list starts null, and updateImageList swaps it whole and then
 * redraws every row. Each holder is bound with the full list as well as its own image.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.view.viewholder.SimpleImageViewHolder;

import java.util.List;

public class SimpleImageAdapter extends AdapterWrapper {

    private int itemWidth;

    private int itemHeight;

    /**
     * Public, but assigning it directly skips the redraw that updateImageList triggers. It is null
     * before the first update, which gives zero rows.
     */
    public List<ImageBean> imageBeans;

    public SimpleImageAdapter(LayoutInflater layoutInflater, int itemWidth, int itemHeight) {
        super(layoutInflater);

        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;

    }

    public void updateImageList(List<ImageBean> imageBeanList) {
        this.imageBeans = imageBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleImageViewHolder(mLayoutInflater.inflate(R.layout.layout_expression_bundle, parent, false), this.itemWidth, this.itemHeight);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((SimpleImageViewHolder) holder).bind(imageBeans, imageBeans.get(position));
    }


    @Override
    public int getItemCount() {

        return imageBeans != null ? imageBeans.size() : 0;
    }
}
