/*
 * Builds a view from a layout resource, either inflated directly or through data binding, and then
 * exposes the binding, the inflated child view and an indicator layout.
 */
package com.garbevia.client.framework.utils;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.garbevia.client.framework.middleware.IndicatorLayout;

/**
 * 因为需要对视图进行单值注入，因此需要采取该接口的方式
 */
public interface LayoutProxy {
    /**
     * 渲染层
     * @param inflater inflater
     * @param resId    resId
     */
    void createView(LayoutInflater inflater, int resId, boolean useDataBinding);

    /**
     * 数据层
     * @return dataBinding
     */
    ViewDataBinding getDataBinding();

    View getChildView();

    IndicatorLayout getIndicatorLayout();

}
