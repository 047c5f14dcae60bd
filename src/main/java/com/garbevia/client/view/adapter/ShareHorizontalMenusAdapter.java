/*
 * Shows the share menu entries, which the share data holds in an array, one ShareMenuViewHolder
 * per entry. The click listener is not passed when a holder is created; it is handed over on every
 * bind together with the menu entry at that position.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.model.SoQuShareData;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.view.viewholder.ShareMenuViewHolder;

public class ShareHorizontalMenusAdapter extends AdapterWrapper {

    private SoQuShareData soQuShareData;

    ShareMenuViewHolder.OnMenuClick mListener;

    public ShareHorizontalMenusAdapter(LayoutInflater layoutInflater, SoQuShareData soQuShareData, ShareMenuViewHolder.OnMenuClick listener) {
        super(layoutInflater);
        this.soQuShareData = soQuShareData;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ShareMenuViewHolder(mLayoutInflater.inflate(R.layout.layout_share_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ShareMenuViewHolder) holder).bind(soQuShareData.getShareMenus()[position], mListener);
    }

    @Override
    public int getItemCount() {
        // Null share data or a null menu array gives zero items. Otherwise the array's current
        // length is the count, since it is read again on each call.
        return soQuShareData != null && soQuShareData.getShareMenus() != null ? soQuShareData.getShareMenus().length : 0;
    }
}
