/*
 * Plain data holder with no behavior: one displayed ImageBean plus the full and the selected image
 * lists.
 */
package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class ImagePreviewBean extends BaseBean {

    public ImageBean display;
    public List<ImageBean>imageBeans;
    public List<ImageBean>selectedImageBeans;
}
