/*
 * Shows the images queued for publishing in a grid, one queue per type value given at
 * construction. While the queue holds fewer than nine images, positions past its end become a cell
 * for adding more. The count comes from the view model's getImageCount for that type, and the row
 * types come from the queue size. Removing an image goes through the view model and then redraws
 * the whole grid.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.ImagePublishViewModel;
import com.garbevia.client.databinding.LayoutPublishImageItemBinding;
import com.garbevia.client.framework.middleware.MultiTypeAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.PublishImageGridItemViewHolder;
import com.garbevia.client.view.viewholder.PublishImageMoreViewHolder;

public class PublishImageAdapter extends MultiTypeAdapter<ImagePublishViewModel> {

    /**
     * These row type values also select the case in both switch statements below.
     */
    public static final int IMAGE_ITEM = 2;
    public static final int MORE = 3;
    /**
     * Selects which queue the adapter shows. It is passed on every view model call and to the
     * holders.
     */
    private int mType;
    private int itemWidth;

    public PublishImageAdapter(LayoutInflater layoutInflater, ImagePublishViewModel baseViewModel, int type, int itemWidth) {
        super(layoutInflater, baseViewModel);
        mType = type;
        this.itemWidth = itemWidth;
    }

    @Override
    protected int getChildItemCount() {
        return viewModel.getImageCount(mType);
    }

    @Override
    protected int getChildItemType(int position) {
        // below 9 images, a trailing "more" cell follows the images
        if (viewModel.getPublishingQueue(mType).size() < 9) {
            // For example, with 4 queued images and a count of 5, positions 0 to 3 are images and
            // position 4 is the more cell. At 9 or more images, every position is an image.
            if (position < viewModel.getPublishingQueue(mType).size()) {
                return IMAGE_ITEM;
            } else {
                return MORE;
            }
        }

        return IMAGE_ITEM;
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case IMAGE_ITEM:
                LayoutPublishImageItemBinding layoutPublishImageItemBinding = LayoutPublishImageItemBinding.inflate(mLayoutInflater, viewGroup, false);
                viewHolder = new PublishImageGridItemViewHolder(layoutPublishImageItemBinding, itemWidth);
                break;
            case MORE:
                View moreView = mLayoutInflater.inflate(R.layout.layout_publish_image_more, viewGroup, false);
                viewHolder = new PublishImageMoreViewHolder(moreView, itemWidth);
                break;
        }
        return viewHolder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {
        switch (viewType) {
            case IMAGE_ITEM:
                // The position indexes the queue directly, so image rows must come before any more
                // cell.
                ImageBean imageBean = viewModel.getPublishingQueue(mType).get(position);
                PublishImageGridItemViewHolder publishImageGridItemViewHolder = (PublishImageGridItemViewHolder) holder;
                // The removal callback drops the bean from this type's queue and then refreshes
                // every row. A removal shifts later positions, and going from nine images to eight
                // brings the more cell back.
                publishImageGridItemViewHolder.bind(imageBean, viewModel, item -> {
                    viewModel.removeImageBean(item, mType);
                    notifyDataSetChanged();
                }, mType);
                break;
            case MORE:
                PublishImageMoreViewHolder publishImageMoreViewHolder = (PublishImageMoreViewHolder) holder;
                // The more cell gets the live queue and the type rather than a position.
                publishImageMoreViewHolder.bind(viewModel.getPublishingQueue(mType), viewModel, mType);
                break;
        }
    }
}
