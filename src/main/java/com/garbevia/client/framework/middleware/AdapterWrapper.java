/*
 * Base RecyclerView adapter that holds an optional LayoutInflater and view model for subclasses.
 * The shorter constructors pass null for what they omit, so either field may be null.
 */
package com.garbevia.client.framework.middleware;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.garbevia.client.framework.mvvm.BaseViewModel;

/**
 * 类说明: RecyclerView adapter 包装类,扩展父类提供公共特性
 **/

public abstract class AdapterWrapper<VM extends BaseViewModel> extends RecyclerView.Adapter {
    protected VM viewModel;

    protected LayoutInflater mLayoutInflater;

    public AdapterWrapper() {
        this(null, null);
    }

    public AdapterWrapper(LayoutInflater inflater) {
        this(inflater, null);
    }

    public AdapterWrapper(LayoutInflater inflater, VM baseViewModel) {
        mLayoutInflater = inflater;
        this.viewModel = baseViewModel;
    }
}
