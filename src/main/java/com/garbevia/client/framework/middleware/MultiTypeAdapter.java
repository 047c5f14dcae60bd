/*
 * RecyclerView adapter base that makes the four standard adapter hooks final and routes each to a
 * child method. Subclasses therefore supply creation, binding, view type and count only through
 * the child hooks. Binding passes along the view type computed for the position.
 */
package com.garbevia.client.framework.middleware;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.view.viewholder.BaseViewHolder;

public abstract class MultiTypeAdapter<VM extends BaseViewModel> extends AdapterWrapper<VM> {
    public MultiTypeAdapter() {
        super();
    }

    public MultiTypeAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    public MultiTypeAdapter(LayoutInflater inflater, VM viewModel) {
        super(inflater, viewModel);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateChildViewHolder, which returns
        // BaseViewHolder. The view type is recomputed for the position rather than read from the
        // holder.
        onBindChildViewHolder((BaseViewHolder) holder, getItemViewType(position), position);
    }

    @Override
    public final int getItemViewType(int position) {
        return getChildItemType(position);
    }

    @Override
    public final int getItemCount() {
        return getChildItemCount();
    }

    protected abstract BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);
    protected abstract void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position);
    protected abstract int getChildItemType(int position);
    protected abstract int getChildItemCount();
}
