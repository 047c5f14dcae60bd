/*
 * Lays out a picker grid from a list of key–value pairs. Each key chooses the cell kind, and each
 * value is the ImageBean that cell shows. Keys 1 and 4 share a data-bound ImagePickerViewHolder
 * tied to the image view model and the shared imageBeans list. Keys 2, 3 and 5 each have their own
 * holder over one layout with square cells. All state comes in through the constructor and is held
 * by reference, so the caller changes dataSource and then notifies the adapter.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.ImagePickerViewModel;
import com.garbevia.client.databinding.LayoutImagePickerItemBinding;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.utils.Pair;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.ExpressionImagePickerViewHolder;
import com.garbevia.client.view.viewholder.ImagePickerViewHolder;
import com.garbevia.client.view.viewholder.PhotoPickerViewHolder;
import com.garbevia.client.view.viewholder.SingleImagePickerViewHolder;

import java.util.List;

/**
 * VM must be an ImagePickerViewModel, which supplies the image view model used by the key 1 and 4
 * cells.
 */
public class ImagePickerGridAdapter<VM extends ImagePickerViewModel> extends LoadMoreAdapter<VM> {

    /**
     * Passed unchanged to every key 1 or 4 holder, so all of them work on this one list object.
     */
    private List<ImageBean> imageBeans;
    /**
     * Sets both the row count and each row's type and image.
     */
    private List<Pair> dataSource;

    /**
     * One value gives both sides of the square cells for keys 2, 3 and 5; for keys 1 and 4 it is
     * passed as a single argument.
     */
    private int itemWidth;

    public ImagePickerGridAdapter(int itemWidth, LayoutInflater mLayoutInflater,
                                  List<ImageBean> imageBeans, List<Pair> dataSource, VM viewModel) {
        super(mLayoutInflater,viewModel);
        this.itemWidth = itemWidth;
        this.imageBeans = imageBeans;
        this.dataSource = dataSource;

    }

    @Override
    protected int getChildItemCount() {
        // Rows come only from dataSource; the size of imageBeans does not affect the count.
        return getDataSourceCount();
    }

    // the view type is the key of each data source entry
    @Override
    protected int getChildItemType(int position) {
        return dataSource.get(position).getKey();
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        // Starts as null and stays null for any key outside 1 to 5, so every key placed in
        // dataSource needs a case here.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 1:
            case 4:
                LayoutImagePickerItemBinding layoutImagePickerItemBinding =  LayoutImagePickerItemBinding.inflate(mLayoutInflater,viewGroup,false);
                // The view model is set and pending bindings are run at creation, so the inflated
                // views show it before the holder's first bind.
                layoutImagePickerItemBinding.setViewModel(viewModel.getImageViewModel());
                layoutImagePickerItemBinding.executePendingBindings();

                holder = new ImagePickerViewHolder(layoutImagePickerItemBinding,itemWidth);
                break;
            case 2:
                // Keys 2, 3 and 5 inflate the same layout; only the holder class differs between
                // them.
                holder = new ExpressionImagePickerViewHolder(mLayoutInflater.inflate(R.layout.layout_expression_image,viewGroup,false)
                        ,itemWidth,itemWidth);
                break;
            case 3:
                holder = new PhotoPickerViewHolder(mLayoutInflater.inflate(R.layout.layout_expression_image,viewGroup,false)
                        ,itemWidth,itemWidth);
                break;
            case 5:
                holder = new SingleImagePickerViewHolder(mLayoutInflater.inflate(R.layout.layout_expression_image,viewGroup,false)
                        ,itemWidth,itemWidth);
                break;
        }
        return holder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {
        // Each value is cast to ImageBean, so every pair must hold one. A key 3 pair binds only
        // its image, while a key 2 pair also passes the whole view model.
        switch (viewType) {
            case 1:
            case 4:
                ((ImagePickerViewHolder) holder).bind(
                        (ImageBean) dataSource.get(position).getValue(),imageBeans
                        ,viewModel.getImageViewModel());
                break;
            case 2:
                ((ExpressionImagePickerViewHolder)holder).bind((ImageBean) dataSource.get(position).getValue(),
                        viewModel);
                break;
            case 3:
                ((PhotoPickerViewHolder)holder).bind((ImageBean)dataSource.get(position).getValue());
                break;
            case 5:
                ((SingleImagePickerViewHolder)holder).bind((ImageBean)dataSource.get(position).getValue());
                break;
        }
    }

    private int getDataSourceCount() {
        // A null dataSource counts as zero rows.
        return dataSource != null ? dataSource.size() : 0;
    }

}
