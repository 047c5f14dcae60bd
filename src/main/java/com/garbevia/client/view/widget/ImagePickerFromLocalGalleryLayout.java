/*
 * Shows the device's local images in a four-column paged grid for picking. onCreateView sets the
 * column count and spacing and runs setup. It then builds the adapter from the computed item width
 * and from the view model's image list and data source. onFetchingData asks the view model to load
 * local images with this view's context. The grid's saved instance is stored under "gallery" on
 * destroy and restored on rebind.
 */
package com.garbevia.client.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.GalleryPickerViewModel;
import com.garbevia.client.business.viewmodel.ImageViewModel;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMorePager;
import com.garbevia.client.view.adapter.ImagePickerGridAdapter;

public class ImagePickerFromLocalGalleryLayout extends
    LoadMorePager<GalleryPickerViewModel> {

  private ImagePickerGridAdapter<GalleryPickerViewModel> imagePickerGridAdapter;

  private GridRecyclerView gridRecyclerView;

  public ImagePickerFromLocalGalleryLayout(@NonNull Context context) {
    super(context);
  }

  @Override
  protected LoadMoreAdapter<GalleryPickerViewModel> getLoadMoreAdapter() {
    return imagePickerGridAdapter;
  }

  /**
   * Forwards to the view model, so the view model has to exist when this is called.
   */
  public void setImageViewModel(ImageViewModel m) {
    viewModel.setImageViewModel(m);
  }

  public void setPickerType(int t) {
    viewModel.setPickerType(t);
  }

  @Override
  protected void onRebindViw() {
    super.onRebindViw();
    // Restores what onDestroyView saved under the same key.
    gridRecyclerView.onRestoreSaveInstance(viewModel.getSaveInstance("gallery"));
  }

  @Override
  public void onFetchingData() {
    viewModel.fetchLocalImages(getContext());
  }


  @Override
  protected int getLayoutRes() {
    return R.layout.layout_image_picker_from_local_gallery;
  }

  @Override
  protected void onCreateView() {

    LayoutInflater inflater = LayoutInflater.from(getContext());

    gridRecyclerView = (GridRecyclerView) findViewById(R.id.gv_images);
    gridRecyclerView.setColumnCount(4);
    gridRecyclerView.setSpace(5);
    // Must run after the count and spacing setters, and before getItemWidth and
    // getGridLayoutManager are read below.
    gridRecyclerView.setup();


    imagePickerGridAdapter = new ImagePickerGridAdapter<GalleryPickerViewModel>(
        gridRecyclerView.getItemWidth(),
        inflater,
        viewModel.getImageBeans(),
        viewModel.getDataSource(),
        viewModel);

    gridRecyclerView.setAdapter(imagePickerGridAdapter);
    setFooterHook(gridRecyclerView.getGridLayoutManager());

  }

  @Override
  public void showLoadMore() {
    super.showLoadMore();
  }

  @Override
  protected void onDestroyView() {
    // The grid state is saved before unBind, under the key that onRebindViw reads.
    viewModel.saveInstance("gallery", gridRecyclerView.onSaveInstance());
    viewModel.unBind();
  }

  @Override
  protected GalleryPickerViewModel createViewModel() throws NullPointerException {
    return new GalleryPickerViewModel();
  }

}
