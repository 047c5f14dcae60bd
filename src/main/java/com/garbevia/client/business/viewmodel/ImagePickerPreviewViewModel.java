/*
 * Holds the state of a picker preview. It keeps copies of the image list and the selected list,
 * the displayed image, and a 1-based position. Selected images carry numbers 1..n in the order
 * they were picked; when one is deselected, the numbers above it close the gap. The selection is
 * capped at 9. addDataSource should run before initPreview and addSelectedImageBeans, because both
 * match against mDataSource by id.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.mvvm.BaseModel;
import com.garbevia.client.framework.mvvm.BaseView;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerPreviewViewModel extends ViewModelWrapper<BaseView, BaseModel> {


    private ImageBean mDisplay;
    /**
     * 1-based: initPreview stores i + 1, while setDisplay takes a 0-based index.
     */
    private int position;

    private ArrayList<ImageBean> mDataSource = new ArrayList<>();
    private ArrayList<ImageBean> mSelectedImageBeans = new ArrayList<>();


    /**
     * Matches by id because mDataSource holds copies, not the caller's objects. With no match,
     * display and position keep their old values.
     */
    public void initPreview(ImageBean display) {
        for (int i = 0; i < mDataSource.size(); i++) {
            ImageBean imageBean = mDataSource.get(i);
            if (imageBean.id == display.id) {
                mDisplay = imageBean;
                position = i + 1;
                break;
            }
        }
    }

    public ImageBean getDisplay() {
        return mDisplay;
    }

    /**
     * The argument is a 0-based index; values at or past the list size are ignored.
     */
    public void setDisplay(int position) {
        if (position < mDataSource.size()) {
            mDisplay = mDataSource.get(position);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * First appends copies of the selected beans. Then each data-source row whose id matches a
     * selected bean gets that bean's selection state and replaces the entry at the same index j.
     * From then on both lists share that row object, so later toggles update both.
     */
    public void addSelectedImageBeans(List<ImageBean> selectedImageBeans) {

        for (int i = 0; i < selectedImageBeans.size(); i++) {
            ImageBean imageBean = selectedImageBeans.get(i).copy();
            mSelectedImageBeans.add(imageBean);
        }

        for (int i = 0; i < mDataSource.size(); i++) {
            ImageBean dataSource = mDataSource.get(i);
            for (int j = 0; j < selectedImageBeans.size(); j++) {
                ImageBean selected = selectedImageBeans.get(j);
                if (dataSource.id == selected.id) {
                    dataSource.setSelected(selected.isSelected());
                    dataSource.setSelectedNum(selected.getSelectedNum());
                    dataSource.setNumber(selected.getNumber());
                    mSelectedImageBeans.set(j, dataSource);
                }
            }
        }
    }

    public void addDataSource(List<ImageBean> dataSource) {
        for (int i = 0; i < dataSource.size(); i++) {
            ImageBean imageBean = dataSource.get(i).copy();
            mDataSource.add(imageBean);
        }
    }

    /**
     * Deselecting renumbers the higher picks before resetting this one to 0 and dropping it by id.
     * Selecting appends it and uses the new list size as its number. For example, with A1, B2, C3,
     * deselecting B leaves A1, C2.
     */
    public void selectImage(ImageBean imageBean) {
        if (imageBean.isSelected()) {
            imageBean.setSelected(false);
            sort(imageBean.getSelectedNum());
            imageBean.setSelectedNum(0);
            for (int i = 0; i < mSelectedImageBeans.size(); i++) {
                if (imageBean.id == mSelectedImageBeans.get(i).id) {
                    mSelectedImageBeans.remove(i);
                    break;
                }
            }
        } else if (!isLimit()) {
            mSelectedImageBeans.add(imageBean);
            imageBean.setSelectedNum(mSelectedImageBeans.size());
            imageBean.setSelected(true);
        } else {
            showToast("最多选择9张图片", false);
        }
        // The label mirrors selectedNum and is empty when the image is unselected. It also runs
        // after the limit toast.
        imageBean.setNumber(imageBean.getSelectedNum() == 0 ? "" : String.valueOf(imageBean.getSelectedNum()));
    }


    public List<ImageBean> getSelectedImageBean() {
        return mSelectedImageBeans;
    }

    public List<ImageBean> getDataSource() {
        return mDataSource;
    }


    public boolean isLimit() {
        return mSelectedImageBeans.size() >= 9;
    }


    /**
     * This class makes no requests, so no model is created.
     */
    @Override
    protected BaseModel newInstance() {
        return null;
    }


    /**
     * Runs before the deselected bean is removed; its own number equals order, so it is not
     * shifted.
     */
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
