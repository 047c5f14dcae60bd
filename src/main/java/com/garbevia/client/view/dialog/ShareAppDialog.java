/*
 * Bottom dialog showing share platforms in one horizontal row. It builds its own SoQuShareData
 * with the platform list in the constructor and hands it to the platform adapter in initView. No
 * share content or result listener is given to the adapter here, and cancel simply dismisses.
 */
package com.garbevia.client.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.business.model.SoQuShareData;
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper;
import com.garbevia.client.view.adapter.ShareHorizontalPlatformsAdapter;

public class ShareAppDialog extends FullScreenDialogWrapper {
    private RecyclerView recyclerView;
    private TextView tvCancel;
    private ShareHorizontalPlatformsAdapter shareHorizontalPlatformsAdapter;
    private SoQuShareData soQuShareData;

    @Override
    protected int getLayoutResId() {

        return R.layout.dialog_share_app;
    }

    public ShareAppDialog(@NonNull Context context) {
        super(context);
        // Built in the constructor so the platform list already exists when initView creates the
        // adapter from it.
        soQuShareData = new SoQuShareData();
        soQuShareData.createSharePlatforms();
    }


    @Override
    protected void initView(View parent, LayoutInflater mLayoutInflater) {
        this.setAnimation(R.style.bottom_pop_animation);
        recyclerView = (RecyclerView) parent.findViewById(R.id.rv_share_platforms);
        tvCancel = (TextView) parent.findViewById(R.id.tv_cancel);
        // Horizontal and not reversed, so platforms run left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shareHorizontalPlatformsAdapter = new ShareHorizontalPlatformsAdapter(mLayoutInflater, soQuShareData);
        recyclerView.setAdapter(shareHorizontalPlatformsAdapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }

}
