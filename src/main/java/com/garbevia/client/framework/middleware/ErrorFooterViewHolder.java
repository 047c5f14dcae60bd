/*
 * List footer shown when loading more items fails. On each bind it shows a message that depends on
 * whether the network is reachable. When a LoadMoreViewModel was given, a click on the message
 * retries loadMore.
 */
package com.garbevia.client.framework.middleware;

import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.framework.mvvm.LoadMoreViewModel;
import com.garbevia.client.utils.NetUtils;
import com.garbevia.client.view.viewholder.BaseViewHolder;

public class ErrorFooterViewHolder extends BaseViewHolder {

    private LoadMoreViewModel baseViewModel;

    public ErrorFooterViewHolder(View itemView,LoadMoreViewModel baseViewModel) {
        super(itemView);
        this.baseViewModel = baseViewModel;
    }

    @Override
    public void bind() {
        super.bind();
        String text;
        // The message is chosen on every bind, so it reflects connectivity at the time the footer
        // is bound.
        if (NetUtils.isNetworkAvailable(itemView.getContext())) {
            text = "系统错误,点击重新加载~";
        } else {
            text = "您的网络不见了,点击重新加载~";
        }
        ((TextView) itemView.findViewById(R.id.tv_reload)).setText(text);
        // Without a view model no click listener is attached, and the footer only shows its
        // message.
        if (baseViewModel != null) {
            itemView.findViewById(R.id.tv_reload).setOnClickListener(v -> {
                baseViewModel.loadMore();
            });
        }
    }
}
