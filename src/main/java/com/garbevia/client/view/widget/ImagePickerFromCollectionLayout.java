/*
 * Shows the images of a collection in a four-column paged grid so the user can pick from them.
 * onCreateView configures the GridRecyclerView and runs its setup before building the adapter,
 * because the adapter takes the item width that setup computes. onFetchingData loads the data
 * through the view model. The grid's saved instance is stored under the "collection" key when the
 * view is destroyed and restored from that key when the view is rebound.
 */
package com.garbevia.client.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.CollectionPickerViewModel;
import com.garbevia.client.business.viewmodel.ImageViewModel;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMorePager;
import com.garbevia.client.view.adapter.ImagePickerGridAdapter;

public class ImagePickerFromCollectionLayout extends
    LoadMorePager<CollectionPickerViewModel> {

  private ImagePickerGridAdapter<CollectionPickerViewModel> imagePickerGridAdapter;
  private GridRecyclerView gridRecyclerView;

  /**
   * Forwards to the view model, so the view model has to exist when this is called.
   */
  public void setImageViewModel(ImageViewModel m) {
    viewModel.setImageViewModel(m);
  }

  public void setPickerType(int t) {
    viewModel.setPickerType(t);
  }


  public ImagePickerFromCollectionLayout(@NonNull Context context) {
    super(context);
  }


  @Override
  public void onFetchingData() {
    viewModel.fetchCollection();
  }

  @Override
  protected void onRebindViw() {
    super.onRebindViw();
    // Reads the key that onDestroyView writes.
    gridRecyclerView.onRestoreSaveInstance(viewModel.getSaveInstance("collection"));
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.layout_image_picker_from_collection;
  }

  @Override
  protected void onDestroyView() {
    // The grid state is saved before unBind, under the same key that onRebindViw reads.
    viewModel.saveInstance("collection", gridRecyclerView.onSaveInstance());
    viewModel.unBind();
  }

  @Override
  protected void onCreateView() {

    gridRecyclerView = (GridRecyclerView) findViewById(R.id.gv_collection);
    // Spacing is in dp and, like the column count, must be set before setup to take effect.
    gridRecyclerView.setSpace(5);
    gridRecyclerView.setColumnCount(4);
    gridRecyclerView.setup();

    LayoutInflater inflater = LayoutInflater.from(getContext());
    // The item width is computed only by setup, so this must follow it.
    imagePickerGridAdapter = new ImagePickerGridAdapter<CollectionPickerViewModel>(
        gridRecyclerView.getItemWidth(),
        inflater,
        viewModel.getImageBeans(),
        viewModel.getDataSource(),
        viewModel);

    gridRecyclerView.setAdapter(imagePickerGridAdapter);

    // Hands the pager the grid's layout manager, which exists only after setup.
    setFooterHook(gridRecyclerView.getGridLayoutManager());

  }

  @Override
  protected LoadMoreAdapter<CollectionPickerViewModel> getLoadMoreAdapter() {
    return imagePickerGridAdapter;
  }

  @Override
  protected CollectionPickerViewModel createViewModel() throws NullPointerException {
    return new CollectionPickerViewModel();
  }
}
