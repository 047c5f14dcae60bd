/*
 * Abstract base for image-picker view models built on the load-more wrapper. It defines the int
 * picker-mode constants and the accessors every subclass supplies: image beans, list rows, the
 * paired ImageViewModel, and the picker type. The rows use the framework's own Pair type.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.mvvm.BaseModel;
import com.garbevia.client.framework.mvvm.LoadMoreView;
import com.garbevia.client.framework.utils.Pair;

import java.util.List;

public abstract class ImagePickerViewModel<V extends LoadMoreView, M extends BaseModel>
        extends LoadMoreViewModelWrapper<V, M> {


    public static final int PUBLISH_IMAGE = 1;
    public static final int EXPRESSION_MAKER = 2; //表情制作
    public static final int PHOTO_PICKER = 3;
    public static final int COMMENT_PHOTO_PICKER = 4;
    public static final int SINGLE_IMAGE_PICKER = 5;


    public abstract  List<ImageBean> getImageBeans();

    public abstract List<Pair> getDataSource();

    public abstract ImageViewModel getImageViewModel();

    public abstract void setPickerType(int type);

    public abstract void setImageViewModel(ImageViewModel imageViewModel);

}
