/*
 * Shows a pull-to-refresh, load-more list of messages of one kind, chosen by the
 * "message_list_type" argument. viewModel.loadData runs on the first fetch, on reload and on each
 * pull. hideRefresh also stops the pull animation. The adapter reaches LoadMoreFragment through
 * getLoadMoreAdapter and stays null until onCreated builds it.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.view.MessageListView;
import com.garbevia.client.business.viewmodel.MessageListViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.framework.pulltorefresh.PullToRefreshView;
import com.garbevia.client.view.adapter.MessageListAdapter;

public class MessageListFragment extends LoadMoreFragment<MessageListViewModel> implements MessageListView {

    private PullToRefreshView ptrMessageList;
    private MessageListAdapter messageListAdapter;

    @Override
    public void hideRefresh() {
        super.hideRefresh();
        // Ends the pull-to-refresh animation as well as the base class's refresh indicator.
        ptrMessageList.onRefreshComplete();
    }

    @Override
    protected LoadMoreAdapter<MessageListViewModel> getLoadMoreAdapter() {
        return messageListAdapter;
    }

    @Override
    protected MessageListViewModel createViewModel() throws NullPointerException {
        return new MessageListViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void onFetchingData() {
        super.onFetchingData();
        viewModel.loadData();
    }

    @Override
    protected void reload() {
        super.reload();
        viewModel.loadData();
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        super.onTitleBarUpdated(actionBarHelper);
        // Type 3 shows comments/replies, type 2 shows likes, and any other value shows official
        // messages.
        if (viewModel.getType() == 3) {
            actionBarHelper.setTitle("评论/回复");
        } else if(viewModel.getType() == 2){
            actionBarHelper.setTitle("赞我的");
        }else {
            actionBarHelper.setTitle("官方消息");
        }
    }

    @Override
    protected void onCreated(ActivityWrapper activity, View parent) {
        ptrMessageList = (PullToRefreshView) parent.findViewById(R.id.ptr_message_list);
        messageListAdapter = new MessageListAdapter(getLayoutInflater(), viewModel);
        ptrMessageList.setLayoutManager(new LinearLayoutManager(activity));
        ptrMessageList.setAdapter(messageListAdapter);

        Bundle bundle = getArguments();
        // The title depends on the type, so the action bar is rebuilt after reading it. If the key
        // is missing, getInt gives 0, which falls to the official-messages title.
        if (bundle != null) {
            viewModel.setType(bundle.getInt("message_list_type"));
            notifyActionBarChanged();
        }


        ptrMessageList.setOnRefreshListener(refreshView -> {
            // A pull reloads the whole list through the same loadData used for the first fetch.
            ptrMessageList.setRefreshing();
            viewModel.loadData();
        });
        initEmptyView();
    }

    private void initEmptyView(){
        // Sets the picture and text shown by the indicator layout when the list has no items.
        getIndicatorLayout().setEmptyDrawable(R.drawable.ic_noinformation);
        getIndicatorLayout().setEmptyContent("是你的动态不够骚，还是你的\n好友太飘了~");
    }
}
