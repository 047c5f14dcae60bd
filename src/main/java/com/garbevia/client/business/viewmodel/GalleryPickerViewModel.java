/*
 * Loads the device's images through GalleryPickerModel into an image picker as two index-aligned
 * lists, the ImageBeans and Pair entries tagged with the picker type. fetchLocalImages shows a
 * loading indicator, and the model's callback fills both lists in one pass, giving each image the
 * local-gallery placeholder. The whole gallery arrives in a single callback, so there is no paging
 * and the footer is disabled once it arrives.
 */
package com.garbevia.client.business.viewmodel;

import android.content.Context;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.model.GalleryPickerModel;
import com.garbevia.client.framework.mvvm.LoadMoreView;
import com.garbevia.client.framework.utils.Pair;

import java.util.ArrayList;
import java.util.List;

public class GalleryPickerViewModel extends ImagePickerViewModel<LoadMoreView, GalleryPickerModel> {


    private ArrayList<ImageBean> locals = new ArrayList<>();

    private ArrayList<Pair> localDataSource = new ArrayList<>();

    private ImageViewModel imageViewModel;

    private int pickerType;

    @Override
    public void setImageViewModel(ImageViewModel imageViewModel) {
        this.imageViewModel = imageViewModel;
    }

    @Override
    public ImageViewModel getImageViewModel() {
        return imageViewModel;
    }


    @Override
    public void setPickerType(int pickerType) {
        this.pickerType = pickerType;
    }

    public void fetchLocalImages(Context context){
        showIndicatorOnLoading();
        // The callback hides the indicator first; an empty result shows the empty view and adds
        // nothing.
        model.fetchLocalImages(context, value -> {
            hideIndicator();
            if (value.size() == 0){
                showEmpty();
            }
            for (int i = 0; i < value.size(); i++) {
                ImageBean imageBean = value.get(i);
                imageBean.placeHolder = model.getLocalGalleryPlaceHolder().getPlaceholder();
                // The Pair takes the picker type current when results arrive, so setPickerType
                // should come before fetchLocalImages.
                Pair pair = new Pair(pickerType,imageBean);
                locals.add(imageBean);
                localDataSource.add(pair);
            }
            // All images arrived in one batch, so load-more is turned off rather than offered.
            disableFooter();
        });
    }


    @Override
    public List<Pair> getDataSource() {
        return localDataSource;
    }

    @Override
    public List<ImageBean> getImageBeans() {
        return locals;
    }

    @Override
    protected GalleryPickerModel newInstance() {
        return new GalleryPickerModel();
    }

}
