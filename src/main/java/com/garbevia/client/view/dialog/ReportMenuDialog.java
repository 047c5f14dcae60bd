/*
 * Lists report reasons for the object given at construction and, when one is tapped, sends a
 * report request for the data attached to that reason, then closes. The reason list comes from
 * ReportMenu, with a separate list for posts flagged as topics. Each row reports back through
 * itemClickCallback, because this dialog is passed to the adapter as its listener.
 */
package com.garbevia.client.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.model.ReportModel;
import com.garbevia.client.databinding.DialogReportMenuBinding;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper;
import com.garbevia.client.framework.utils.ToastUtils;
import com.garbevia.client.thirdpart.ReportMenu;
import com.garbevia.client.view.adapter.ReportMenuAdapter;
import com.garbevia.client.view.viewholder.ReportMenuViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportMenuDialog extends FullScreenDialogWrapper implements ReportMenuViewHolder.OnClickReportItemListener {

    DialogReportMenuBinding mDialogReportMenuBinding;
    /**
     * The item being reported; ReportMenu builds the reason list from it.
     */
    Object object;

    public ReportMenuDialog(@NonNull Context context, Object object) {
        super(context);
        this.object = object;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_report_menu;
    }

    @Override
    protected void initView(View parent, LayoutInflater mLayoutInflater) {
        this.setAnimation(R.style.bottom_pop_animation);
        mDialogReportMenuBinding = (DialogReportMenuBinding) getDataBinding();
        List<ReportMenu> reportMenus = ReportMenu.createReportList(object);
        // A PostBean whose topic flag is true replaces the list just built with the topic reason
        // list; any other object keeps the first list.
        if (object instanceof PostBean && ((PostBean) object).topic) {
            reportMenus = ReportMenu.createReportListByTopic(object);
        }
        mDialogReportMenuBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mDialogReportMenuBinding.mRecyclerView.setAdapter(new ReportMenuAdapter(mLayoutInflater, reportMenus, this));
        mDialogReportMenuBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void itemClickCallback(ReportMenu reportMenu) {
        // When the reason carries no data, no request is sent, but the dialog still closes below.
        Object data = reportMenu.data;
        if (data != null) {
            // The request body holds one id key and a numeric type chosen by the data's class,
            // plus reason set to the tapped menu's id; e.g. an ImageBean with id 5 gives imageId 5
            // and type 1.
            Map<String, Object> map = new HashMap<>();
            if (data instanceof ImageBean) {
                map.put("imageId", ((ImageBean) data).id);
                map.put("type", 1);
            } else if (data instanceof PostBean) {
                map.put("postId", ((PostBean) data).id);

                map.put("type", 2);
            } else if (data instanceof CommentBean) {
                map.put("commentId", ((CommentBean) data).id);

                map.put("type", 3);
            } else if (data instanceof TopicBean) {

            }
            map.put("reason", reportMenu.id);
            ReportModel reportModel = new ReportModel();
            reportModel.reportInfo(map, new Callback<ResponseBean<String>>() {
                @Override
                public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {
                    ResponseBean<String> baseBean = response.body();
                    // The toast appears only for a body whose error_code equals this code; a null
                    // body or another code shows nothing. The global activity is used because this
                    // dialog is dismissed right after the request is made.
                    if (baseBean != null && TextUtils.equals("00000", baseBean.error_code)) {
                        ToastUtils.get().showBlueOvalToast(GlobalContext.get().getActivity(), "举报成功", false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean<String>> call, Throwable t) {
                }
            });
        }
        // Closes as soon as the request is started, without waiting for its result.
        dismiss();
    }
}
