/*
 * Pages the user's collection images from MineImageModel, 30 per request, and hands them to an
 * image picker as two lists kept index-aligned: the ImageBeans and Pair entries tagged with the
 * picker type. fetchCollection requests page 1, while loadMore requests the stored pageNum, which
 * advances only after a successful response. Each success appends the returned rows to both lists
 * in the same loop, then updates the footer. setPickerType should run before loading, because each
 * Pair takes the picker type at the moment its rows arrive.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ImageListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.MineImageModel;
import com.garbevia.client.framework.mvvm.LoadMoreView;
import com.garbevia.client.framework.utils.Pair;

import java.util.ArrayList;
import java.util.List;

public class CollectionPickerViewModel extends ImagePickerViewModel<LoadMoreView, MineImageModel> {

    private ArrayList<Pair> collectionDataSource = new ArrayList<>();

    private ArrayList<ImageBean> collections = new ArrayList<>();

    private ImageViewModel imageViewModel;

    /**
     * Page that the next loadMore requests; it starts at 1 and is incremented only in
     * onResponseSuccess, so a failed page is asked for again on the next loadMore.
     */
    private int pageNum = 1;

    private int pickerType;

    @Override
    public List<Pair> getDataSource() {
        return collectionDataSource;
    }

    @Override
    public void setImageViewModel(ImageViewModel imageViewModel) {
        this.imageViewModel = imageViewModel;
    }

    @Override
    public ImageViewModel getImageViewModel() {
        return imageViewModel;
    }

    @Override
    public List<ImageBean> getImageBeans() {
        return collections;
    }

    @Override
    public void setPickerType(int pickerType) {
        this.pickerType = pickerType;
    }


    public void fetchCollection() {
        loadCollectionImages(1);
    }


    @Override
    public void loadMore() {
        super.loadMore();
        loadCollectionImages(pageNum);
    }

    @Override
    protected MineImageModel newInstance() {
        return new MineImageModel();
    }

    private void loadCollectionImages(final int pageNum) {
        showIndicatorOnLoading();

        model.loadCollection(pageNum, 30, new ResponseCallback<ResponseBean<ImageListBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<ImageListBean> imageListBeanResponseBean) {
                hideIndicator();
                int rowsSize = 0;
                ImageListBean imageListBean = imageListBeanResponseBean.data;
                if (imageListBean.rows != null) {
                    rowsSize = imageListBean.rows.size();
                }
                // The empty view is shown only when the first page is empty; an empty later page
                // just ends paging through the footer.
                if (pageNum == 1 && rowsSize == 0) {
                    showEmpty();
                }
                for (int i = 0; i < rowsSize; i++) {
                    ImageBean imageBean = imageListBean.rows.get(i);
                    // Every image gets the collection placeholder from the model before the picker
                    // can bind it.
                    imageBean.placeHolder = model.getCollectionPlaceHolder().getPlaceholder();
                    Pair pair = new Pair(pickerType, imageBean);
                    collections.add(imageBean);
                    collectionDataSource.add(pair);
                }
                // Compares the rows received with the page size of 30, e.g. 30 rows leaves room
                // for another page while 12 rows marks the last one.
                showMoreOrDisableFooter(rowsSize, 30);
                increaseCollectionPage();
            }

            @Override
            protected void onResponseError(ResponseBean<ImageListBean> imageListBeanResponseBean) {
                // Error paths leave pageNum untouched, so the next loadMore retries the same page.
                showLoadMoreError();
            }

            @Override
            protected void onInternalError(Throwable t) {
                showLoadMoreError();
            }
        });
    }

    private void increaseCollectionPage() {
        pageNum++;
    }
}
