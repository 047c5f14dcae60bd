/*
 * Shows the topic list as a vertical RecyclerView with paging. The base LoadMoreFragment calls
 * onFetchingData and reload, and both ask the view model for topics through fetTopicList.
 * TopicListAdapter reads from that same view model, and it is also handed back to the base class
 * as its load-more adapter.
 */
package com.garbevia.client.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.TopicListViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.framework.mvvm.LoadMoreView;
import com.garbevia.client.view.adapter.TopicListAdapter;

public class TopicListFragment extends LoadMoreFragment<TopicListViewModel> implements LoadMoreView {

    private RecyclerView topicListView;
    /**
     * Created in onCreated; getLoadMoreAdapter and disableFooter use it without a null check, so
     * they depend on onCreated having run first.
     */
    private TopicListAdapter topicListAdapter;

    @Override
    protected TopicListViewModel createViewModel() {
        return new TopicListViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle("话题");
    }


    @Override
    protected void onFetchingData() {
        viewModel.fetTopicList();
    }

    @Override
    protected void reload() {
        // The base reload runs first, then the same fetch as the initial load is issued again.
        super.reload();
        viewModel.fetTopicList();
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        topicListView = (RecyclerView) parent.findViewById(R.id.rv_topic_list);
        topicListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicListAdapter = new TopicListAdapter(getLayoutInflater(), viewModel);
        topicListView.setAdapter(topicListAdapter);
    }

    @Override
    protected LoadMoreAdapter<TopicListViewModel> getLoadMoreAdapter() {
        return topicListAdapter;
    }

    /**
     * Removes the adapter's footer and then redraws the whole list with notifyDataSetChanged, so
     * the footer row disappears at once.
     */
    @Override
    public void disableFooter() {
        topicListAdapter.disableFooter();
        topicListAdapter.notifyDataSetChanged();
    }
}
