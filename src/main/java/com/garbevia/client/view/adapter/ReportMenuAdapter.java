/*
 * Lists report menu entries from a list given at construction, one ReportMenuViewHolder per entry.
 * The click listener is handed to each holder when it is created, not when it is bound, so holders
 * made before a later change to the field keep the old listener. The two-argument constructor
 * leaves the listener null.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.thirdpart.ReportMenu;
import com.garbevia.client.view.viewholder.ReportMenuViewHolder;

import java.util.List;

public class ReportMenuAdapter extends AdapterWrapper {

    private List<ReportMenu> reportMenus;

    ReportMenuViewHolder.OnClickReportItemListener itemListener;

    public ReportMenuAdapter(LayoutInflater layoutInflater, List<ReportMenu> reportMenus) {
        this(layoutInflater, reportMenus, null);
    }

    public ReportMenuAdapter(LayoutInflater layoutInflater,
                             List<ReportMenu> reportMenus,
                             ReportMenuViewHolder.OnClickReportItemListener itemListener) {
        super(layoutInflater);
        this.reportMenus = reportMenus;
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportMenuViewHolder(mLayoutInflater.inflate(R.layout.layout_report_menu_item,
                parent, false), itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ReportMenuViewHolder) holder).bind(reportMenus.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return reportMenus != null && reportMenus.size() > 0 ? reportMenus.size() : 0;
    }
}
