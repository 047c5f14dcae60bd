/*
 * Lists the topics the user follows. onFetchingData and reload ask the view model for the list,
 * and the view model answers through the FollowedTopicListView callback
 * onFollowedTopicListResponse, which redraws the adapter. Unlike the fans and follows screens,
 * this one is a plain FragmentWrapper with no load-more paging and no id argument.
 */
package com.garbevia.client.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.view.FollowedTopicListView;
import com.garbevia.client.business.viewmodel.FollowedTopicListViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.view.adapter.FollowedTopicListAdapter;

public class FollowedTopicListFragment extends FragmentWrapper<FollowedTopicListViewModel> implements FollowedTopicListView {

    private RecyclerView followedTopicList;

    private FollowedTopicListAdapter followedTopicListAdapter;

    @Override
    protected FollowedTopicListViewModel createViewModel() {
        return new FollowedTopicListViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle("我的话题");
    }

    @Override
    protected void onFetchingData() {
        // No super call here, unlike the load-more screens, so only the view model fetch runs.
        viewModel.fetchFollowedTopicList();
    }

    @Override
    protected void reload() {
        super.reload();
        viewModel.fetchFollowedTopicList();
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        followedTopicList = (RecyclerView) parent.findViewById(R.id.rv_topic_list);

        followedTopicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads its rows straight from the view model, so a refresh only needs a
        // notify call.
        followedTopicListAdapter = new FollowedTopicListAdapter(getLayoutInflater(), viewModel);
        followedTopicList.setAdapter(followedTopicListAdapter);

        initEmptyView();
    }

    @Override
    public void onFollowedTopicListResponse() {
        // Redraws every row, because the callback carries no detail about what changed. It relies
        // on onCreated having built the adapter.
        followedTopicListAdapter.notifyDataSetChanged();
    }

    private void initEmptyView() {
        // Sets the art and message the indicator layout shows when no topics come back.
        getIndicatorLayout().setEmptyDrawable(R.drawable.ic_notopic);
        getIndicatorLayout().setEmptyContent("你还没有关注任何话题哟~");
    }
}
