/*
 * Shows the fans of a user id in a RecyclerView, using the layout and list id shared with
 * FollowsFragment. LoadMoreFragment handles paging through the adapter returned by
 * getLoadMoreAdapter. The id travels in the fragment arguments, so the first fetch and every
 * reload read it back from there. Empty-state art and text are set on the indicator layout once
 * the view exists.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.view.FansView;
import com.garbevia.client.business.viewmodel.FansViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.view.adapter.FansAdapter;

public class FansFragment extends LoadMoreFragment<FansViewModel> implements FansView {

    private RecyclerView recyclerView;

    private FansAdapter fansAdapter;

    private static final String KEY_ID = "id";

    /**
     * Create the fragment through this factory. onFetchingData and reload call
     * getArguments().getInt, which throws NullPointerException if the fragment has no arguments.
     */
    public static FansFragment newInstance(int id) {
        FansFragment fansFragment = new FansFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        fansFragment.setArguments(args);
        return fansFragment;
    }

    @Override
    protected FansViewModel createViewModel() throws NullPointerException {
        return new FansViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_follows_and_fans;
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        super.onTitleBarUpdated(actionBarHelper);
        actionBarHelper.setTitle("粉丝");
    }

    @Override
    protected void onCreated(ActivityWrapper activity, View parent) {
        recyclerView = (RecyclerView) parent.findViewById(R.id.rv_follows_fans_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter takes the view model itself and reads its rows from it.
        fansAdapter = new FansAdapter(getLayoutInflater(), viewModel);
        recyclerView.setAdapter(fansAdapter);

        initEmptyView();
    }

    @Override
    protected void onFetchingData() {
        super.onFetchingData();
        // Calls the base fetch first, then requests fans for the id stored by newInstance.
        viewModel.fetchFanList(getArguments().getInt(KEY_ID));
    }

    @Override
    protected void reload() {
        // Runs the base reload first, then asks again for the same id. The id never changes for
        // this fragment.
        super.reload();

        viewModel.fetchFanList(getArguments().getInt(KEY_ID));
    }

    @Override
    protected LoadMoreAdapter<FansViewModel> getLoadMoreAdapter() {
        // Null until onCreated has run, because the adapter is built there.
        return fansAdapter;
    }

    private void initEmptyView() {
        // Configures the indicator shown when the list comes back empty.
        getIndicatorLayout().setEmptyDrawable(R.drawable.ic_nofans);
        getIndicatorLayout().setEmptyContent("有趣的灵魂和好看的皮囊,\n你究竟是缺哪一个~");
    }
}
