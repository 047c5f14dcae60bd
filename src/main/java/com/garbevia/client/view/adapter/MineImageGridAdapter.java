/*
 * Shows the view model's image beans as a single-type grid under the LoadMoreAdapter base. Every
 * holder gets the same fixed cell width, and each cell is bound with its own bean, the full list
 * and the view model.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.MineImageViewModel;
import com.garbevia.client.databinding.LayoutMineImageBinding;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.MineImageViewHolder;

public class MineImageGridAdapter extends LoadMoreAdapter<MineImageViewModel> {


    /**
     * This is the cell width given to every MineImageViewHolder. The caller computes it, and this
     * class never changes it after construction.
     */
    private int itemWidth;

    public MineImageGridAdapter(LayoutInflater layoutInflater, MineImageViewModel baseViewModel, int itemWidth) {
        super(layoutInflater, baseViewModel);
        this.itemWidth = itemWidth;
    }

    @Override
    protected int getChildItemType(int position) {
        // Every image cell shares type 0, so one layout and holder class serve all positions.
        return 0;
    }

    @Override
    protected int getChildItemCount() {
        // A null bean list counts as zero items.
        return viewModel.getImageBeans() != null ? viewModel.getImageBeans().size() : 0;
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        LayoutMineImageBinding layoutMineImageBinding = LayoutMineImageBinding.inflate(mLayoutInflater, parent, false);
        viewHolder = new MineImageViewHolder(layoutMineImageBinding, itemWidth);
        return viewHolder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, @LoadMoreAdapter.ItemType int viewType, int position) {
        // Unlike the count, binding assumes the list is non-null and that the position falls
        // inside it.
        ImageBean imageBean = viewModel.getImageBeans().get(position);
        MineImageViewHolder imageViewHolder = (MineImageViewHolder) holder;
        imageViewHolder.bind(viewModel.getImageBeans(), imageBean, viewModel);
    }
}
