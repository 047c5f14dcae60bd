/*
 * Shows the share platforms, which the share data holds in an array, one SharePlatformViewHolder
 * per platform. The share listener is passed to each holder once, when it is created, so all rows
 * share the same listener. The two-argument constructor passes null.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.model.SoQuShareData;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.thirdpart.OnShareListener;
import com.garbevia.client.view.viewholder.SharePlatformViewHolder;

public class ShareHorizontalPlatformsAdapter extends AdapterWrapper {

    private SoQuShareData soQuShareData;

    /**
     * Package-private. Holders already created keep the value they were given, so reassigning this
     * later only affects rows created afterwards.
     */
    OnShareListener onShareListener;

    public ShareHorizontalPlatformsAdapter(LayoutInflater layoutInflater,
                                           SoQuShareData soQuShareData) {
        this(layoutInflater, soQuShareData, null);
    }

    public ShareHorizontalPlatformsAdapter(LayoutInflater layoutInflater,
                                           SoQuShareData soQuShareData,
                                           OnShareListener onShareListener) {
        super(layoutInflater);
        this.soQuShareData = soQuShareData;
        this.onShareListener = onShareListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SharePlatformViewHolder(mLayoutInflater.inflate(R.layout.layout_share_platform, parent, false),
                onShareListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((SharePlatformViewHolder) holder).bind(soQuShareData.getSharePlatforms()[position]);
    }

    @Override
    public int getItemCount() {
        // Null share data or a null platform array means zero items, which also keeps
        // onBindViewHolder from indexing an array that is not there.
        return soQuShareData != null && soQuShareData.getSharePlatforms() != null ? soQuShareData.getSharePlatforms().length : 0;
    }
}
