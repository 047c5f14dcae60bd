/*
 * Supplies the pager pages for picking an image: index 0 is a local-gallery layout and index 1 is
 * a collection layout. getViews builds the page objects. onBind later gives each page the view
 * model from getViewModel and its picker type, choosing the cast by position. The page order built
 * in getViews must match the positions that onBind casts.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;

import com.garbevia.client.business.viewmodel.ImageViewModel;
import com.garbevia.client.framework.middleware.MultiTypePageAdapter;
import com.garbevia.client.framework.middleware.PagerWrapper;
import com.garbevia.client.framework.utils.TabData;
import com.garbevia.client.view.widget.ImagePickerFromCollectionLayout;
import com.garbevia.client.view.widget.ImagePickerFromLocalGalleryLayout;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerPagerAdapter extends MultiTypePageAdapter<ImageViewModel>{


    /**
     * A new list is made each time getViews runs and is returned to the superclass.
     */
    private ArrayList<PagerWrapper> soQuLayoutWrappers;

    public ImagePickerPagerAdapter(LayoutInflater inflater,TabData[] tabData,ImageViewModel outViewModel) {
        super(inflater, tabData, outViewModel);
    }

    @Override
    protected List<PagerWrapper> getViews(LayoutInflater inflater) {
        soQuLayoutWrappers = new ArrayList<>();
        // The loop runs up to getCount, but only indices 0 and 1 add a page; a higher index adds
        // nothing, so the list holds at most two pages.
        for (int i = 0; i < getCount(); i++) {
            switch (i) {
                case 0:
                    // Both layouts are built from the inflater's Context.
                    ImagePickerFromLocalGalleryLayout imagePickerFromLocalGalleryLayout = new ImagePickerFromLocalGalleryLayout(inflater.getContext());
                    soQuLayoutWrappers.add(imagePickerFromLocalGalleryLayout);
                    break;
                case 1:
                    ImagePickerFromCollectionLayout imagePickerFromLocalCollection = new ImagePickerFromCollectionLayout(inflater.getContext());
                    soQuLayoutWrappers.add(imagePickerFromLocalCollection);
                    break;
            }
        }
        return soQuLayoutWrappers;
    }

    @Override
    protected void onBind(PagerWrapper soQuPagerWrapper, int position) {
        // The cast depends only on position; positions other than 0 and 1 are left unbound.
        switch (position) {
            case 0:
                ImagePickerFromLocalGalleryLayout imagePickerFromLocalGalleryLayout = (ImagePickerFromLocalGalleryLayout) soQuPagerWrapper;
                // The view model is set before the picker type, which is read from that same
                // getViewModel result.
                imagePickerFromLocalGalleryLayout.setImageViewModel(getViewModel());
                imagePickerFromLocalGalleryLayout.setPickerType(getViewModel().getPickerType());
                break;
            case 1:
                ImagePickerFromCollectionLayout imagePickerFromLocalCollection = (ImagePickerFromCollectionLayout) soQuPagerWrapper;
                imagePickerFromLocalCollection.setImageViewModel(getViewModel());
                imagePickerFromLocalCollection.setPickerType(getViewModel().getPickerType());
                break;
        }

    }


}
