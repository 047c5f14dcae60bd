/*
 * Keeps the picker's multi-selection in a Vector and numbers beans 1, 2, 3 in the order they are
 * picked. The bindable limit flag stays true once the count reaches the cap for the current picker
 * type. selectImage toggles a bean, removal renumbers the rest through sort, and
 * receiveSelectedImageBeans replaces the selection with one made elsewhere.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;

import com.garbevia.client.BR;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.model.ImageGlobalConfig;
import com.garbevia.client.business.model.ImagePickerModel;
import com.garbevia.client.business.view.ImagePickerView;
import com.garbevia.client.framework.utils.TabData;

import java.util.List;
import java.util.Vector;

public class ImageViewModel extends ViewModelWrapper<ImagePickerView, ImagePickerModel> {
    private boolean limit;

    private int pickerType;

    private Vector<ImageBean> mSelectedImageBeans = new Vector<>();

    public int getPickerType() {
        return pickerType;
    }

    public void setPickerType(int pickerType) {
        this.pickerType = pickerType;
    }

    public TabData[] getTabData() {
        TabData galleryData = new TabData();
        TabData collectionData = new TabData();

        collectionData.title = "我的收藏";
        galleryData.title = "我的相册";

        // picker types 3 and 4 only offer the gallery tab
        return (pickerType != ImagePickerViewModel.PHOTO_PICKER && pickerType != ImagePickerViewModel.COMMENT_PHOTO_PICKER)
                ? new TabData[]{galleryData, collectionData}
                : new TabData[]{galleryData};
    }

    @Bindable
    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean nineLimit) {
        this.limit = nineLimit;
        notifyPropertyChanged(BR.limit);
    }

    /**
     * A selected bean is removed. An unselected bean is added only while below the cap, numbered
     * by the new size, so with two selected the next becomes 3. A bean blocked by the limit whose
     * selectedNum is 0 gets an empty number text.
     */
    public void selectImage(ImageBean imageBean) {
        if (imageBean.isSelected()) {
            removeSelectedImageBean(imageBean);
        } else {
            if (!isLimit()) {
                mSelectedImageBeans.add(imageBean);
                imageBean.setSelectedNum(mSelectedImageBeans.size());
                imageBean.setSelected(true);
            }
        }

        int totalCount = mSelectedImageBeans.size();

        imageBean.setNumber(imageBean.getSelectedNum() == 0 ? "" : String.valueOf(imageBean.getSelectedNum()));

        setLimit(totalCount >= getLimitCount());
    }

    /**
     * Adds beans without numbering them or checking for duplicates, then recomputes the limit.
     */
    public void addSelectedImageBeanList(List<ImageBean> list) {
        mSelectedImageBeans.addAll(list);
        setLimit(mSelectedImageBeans.size() >= getLimitCount());
    }

    public void addSelectedImageBean(ImageBean imageBean) {
        mSelectedImageBeans.add(imageBean);
        setLimit(mSelectedImageBeans.size() >= getLimitCount());
    }

    /**
     * Matched beans take the incoming state, and beans not in the list are removed and the rest
     * renumbered. The vector is then refilled with the incoming list's own instances rather than
     * the old ones.
     */
    public void receiveSelectedImageBeans(List<ImageBean> selectedImageBeans) {
        for (int i = 0; i < mSelectedImageBeans.size(); i++) {

            ImageBean imageBean = mSelectedImageBeans.get(i);
            boolean inSelectedImageBeans = false;

            for (int j = 0; j < selectedImageBeans.size(); j++) {
                ImageBean selectedImageBean = selectedImageBeans.get(j);
                if (imageBean.id == selectedImageBean.id) {
                    inSelectedImageBeans = true;

                    imageBean.setSelected(selectedImageBean.isSelected());
                    imageBean.setSelectedNum(selectedImageBean.getSelectedNum());
                    imageBean.setNumber(selectedImageBean.getNumber());
                }
            }

            if (!inSelectedImageBeans) {
                removeSelectedImageBean(imageBean);
                // Undoes the index shift from the removal so the next bean is not skipped.
                i--;
            }

        }

        mSelectedImageBeans.clear();
        mSelectedImageBeans.addAll(selectedImageBeans);
    }

    /**
     * Matches by id, renumbers beans above the removed number, resets the passed bean and removes
     * the stored instance, which may be a different object. The loop keeps scanning after a
     * removal.
     */
    public void removeSelectedImageBean(ImageBean imageBean) {

        for (int i = 0; i < mSelectedImageBeans.size(); i++) {
            ImageBean selected = mSelectedImageBeans.get(i);
            if (selected.id == imageBean.id) {
                sort(imageBean.getSelectedNum());

                imageBean.setNumber("");
                imageBean.setSelectedNum(0);
                imageBean.setSelected(false);
                mSelectedImageBeans.remove(selected);

                setLimit(mSelectedImageBeans.size() >= getLimitCount());

            }
        }
    }

    /**
     * Returns the live vector, so changes made by the caller affect this selection.
     */
    public List<ImageBean> getSelectedImageBeanList() {
        return mSelectedImageBeans;
    }

    @Override
    protected ImagePickerModel newInstance() {
        return new ImagePickerModel();
    }

    /**
     * The comment picker has its own cap, and every other type uses the general image cap.
     */
    private int getLimitCount() {
        return (pickerType == ImagePickerViewModel.COMMENT_PHOTO_PICKER) ? ImageGlobalConfig.COMMENT_IMAGE_LIMIT : ImageGlobalConfig.IMAGE_COUNT_LIMIT;
    }

    private void sort(int order) {
        for (int i = 0; i < mSelectedImageBeans.size(); i++) {
            ImageBean imageBean = mSelectedImageBeans.get(i);

            if (imageBean.getSelectedNum() > order) {
                imageBean.setSelectedNum(imageBean.getSelectedNum() - 1);
                imageBean.setNumber(String.valueOf(imageBean.getSelectedNum()));
            }
        }
    }
}
