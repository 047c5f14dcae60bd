/*
 * Shows the accounts a user id follows. It works the same way as FansFragment: the same layout and
 * list id, LoadMoreFragment paging through getLoadMoreAdapter, and the id kept in fragment
 * arguments. Only the title, the empty-state art and text, and the view model call fetchFollowList
 * differ. The view model feeds the adapter, which it is handed directly.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.view.FollowsView;
import com.garbevia.client.business.viewmodel.FollowsViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.view.adapter.FollowsAdapter;

public class FollowsFragment extends LoadMoreFragment<FollowsViewModel> implements FollowsView {

    private RecyclerView recyclerView;

    private FollowsAdapter followsAdapter;

    private static final String KEY_ID = "id";

    /**
     * Create the fragment through this factory. Both fetch paths read KEY_ID with
     * getArguments().getInt, which fails with NullPointerException if no arguments bundle was set.
     */
    public static FollowsFragment newInstance(int id) {
        FollowsFragment followsFragment = new FollowsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        followsFragment.setArguments(args);
        return followsFragment;
    }

    @Override
    protected FollowsViewModel createViewModel() throws NullPointerException {
        return new FollowsViewModel();
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        super.onTitleBarUpdated(actionBarHelper);
        actionBarHelper.setTitle("关注");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_follows_and_fans;
    }

    @Override
    protected void onCreated(ActivityWrapper activity, View parent) {
        recyclerView = (RecyclerView) parent.findViewById(R.id.rv_follows_fans_list);
        // The adapter is built before the layout manager is attached. Both must be in place before
        // setAdapter.
        followsAdapter = new FollowsAdapter(getLayoutInflater(), viewModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(followsAdapter);

        initEmptyView();
    }

    @Override
    protected void onFetchingData() {
        super.onFetchingData();
        // Calls the base fetch first, then asks for the follow list of the stored id.
        viewModel.fetchFollowList(getArguments().getInt(KEY_ID));
    }

    @Override
    protected void reload() {
        super.reload();

        // Reload repeats the first fetch for the same id after the base reset.
        viewModel.fetchFollowList(getArguments().getInt(KEY_ID));
    }

    @Override
    protected LoadMoreAdapter<FollowsViewModel> getLoadMoreAdapter() {
        // Returns null if it is called before onCreated builds the adapter.
        return followsAdapter;
    }

    private void initEmptyView() {
        // Sets the empty-state art and message shown when the user follows no one.
        getIndicatorLayout().setEmptyDrawable(R.drawable.ic_noattention);
        getIndicatorLayout().setEmptyContent("每一个万人迷都是从互粉开始的~");
    }
}
