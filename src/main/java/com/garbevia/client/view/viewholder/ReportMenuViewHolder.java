/*
 * Shows one report reason as the row's text and forwards the tapped reason to the callback. The
 * item view must be a TextView for the cast in bind.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garbevia.client.thirdpart.ReportMenu;

public class ReportMenuViewHolder extends BaseViewHolder {

    /**
     * May be null, in which case taps are ignored.
     */
    public OnClickReportItemListener mClickReportItemCallback;

    public ReportMenuViewHolder(View itemView, OnClickReportItemListener clickReportItemCallback) {
        super(itemView);
        this.mClickReportItemCallback = clickReportItemCallback;
    }

    public void bind(ReportMenu reportMenu) {
        ((TextView) itemView).setText(reportMenu.name);
        itemView.setOnClickListener(v -> {
            if (mClickReportItemCallback != null) {
                mClickReportItemCallback.itemClickCallback(reportMenu);
            }
        });
    }

    public interface OnClickReportItemListener {

        /**
         * 点击举报项
         */
        void itemClickCallback(ReportMenu reportMenu);
    }
}
