/*
 * Shows either the user's collection or the user's works as a pull-to-refresh image grid, chosen
 * by the "collection_key" argument, which is stored as the view model's display type. onCreated
 * binds the layout; init then reads the type, wires the delete button and starts loadData. The
 * grid itself is built lazily in initList on the first onResponse. The title bar's right text
 * toggles an editing flag on the view model, and the delete button calls the view-model delete
 * that matches the display type, with onDeleteSuccess redrawing the grid.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageListBean;
import com.garbevia.client.business.view.MineImageView;
import com.garbevia.client.business.viewmodel.MineImageViewModel;
import com.garbevia.client.databinding.FragmentMineImageBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.view.adapter.MineImageGridAdapter;
import com.garbevia.client.view.widget.GridRecyclerView;
import com.garbevia.client.view.widget.PullToRefreshGridView;

/**
 * 我的收藏 / 我的作品
 */
public class MineImageFragment extends LoadMoreFragment<MineImageViewModel> implements MineImageView {

    /**
     * Taken from the pull-to-refresh view in onCreated, before the first response; its spacing and
     * setup wait for initList.
     */
    private GridRecyclerView gridRecyclerView;
    /**
     * Stays null until the first onResponse. initList uses it as its run-once flag, and
     * hideRefresh skips while it is still null.
     */
    private PullToRefreshGridView pullToRefreshGridView;
    /**
     * Also created in initList, so getLoadMoreAdapter returns null until the first response
     * arrives.
     */
    private MineImageGridAdapter imageGridAdapter;
    private FragmentMineImageBinding fragmentMineImageBinding;

    @Override
    public void onResponse(ImageListBean imageListBean) {
        initList();
    }

    @Override
    public void onDeleteSuccess() {
        imageGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefresh() {
        if (pullToRefreshGridView != null) {
            pullToRefreshGridView.onRefreshComplete();
        }
    }

    @Override
    protected void reload() {
        super.reload();
        viewModel.loadData();
    }

    @Override
    protected MineImageViewModel createViewModel() {
        return new MineImageViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_image;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        fragmentMineImageBinding = (FragmentMineImageBinding) getBinding();
        fragmentMineImageBinding.setViewModel(viewModel);
        gridRecyclerView = fragmentMineImageBinding.pullToRefreshGridView.getRefreshableView();
        // init must run before initEmptyView, because initEmptyView switches on the display type
        // that init sets from the arguments.
        init();
        initEmptyView();
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        // Guards against a null or empty type here. The delete handler and initEmptyView switch on
        // it directly and need a non-null value, or the switch throws NullPointerException.
        if (!TextUtils.isEmpty(viewModel.getDisplayType())) {
            switch (viewModel.getDisplayType()) {
                case "my_collection":
                    actionBarHelper.setTitle("我的收藏");
                    break;
                case "my_works":
                    actionBarHelper.setTitle("我的作品");
                    break;
                default:
                    break;
            }
        }
        actionBarHelper.setRightTextColor(ContextCompat.getColor(getActivity(), R.color.c_02e7db));
        if (viewModel.isEditing()) {
            actionBarHelper.setRightText(getResources().getString(R.string.image_done));
        } else {
            actionBarHelper.setRightText(getResources().getString(R.string.image_edit));
        }
        // Each tap flips the editing flag. The label set above follows isEditing, so the done text
        // shows while editing and the edit text otherwise.
        actionBarHelper.setRightEvent(v -> modifyEditTextStatus());
    }

    @Override
    protected void onFetchingData() {

    }

    private void init() {
        fragmentMineImageBinding.rlDelete.setOnClickListener(v -> {
            switch (viewModel.getDisplayType()) {
                case "my_collection":
                    viewModel.deleteCollection();
                    break;
                case "my_works":
                    viewModel.deleteMyWorks();
                    break;
                default:
                    break;
            }
        });
        initTitleName();
        notifyActionBarChanged();
        viewModel.loadData();
    }

    private void initList() {
        // Runs the setup only on the first response; later responses leave the grid and adapter as
        // they are.
        if (pullToRefreshGridView == null) {
            pullToRefreshGridView = fragmentMineImageBinding.pullToRefreshGridView;
            gridRecyclerView.setSpace(10);
            gridRecyclerView.setup();
            pullToRefreshGridView.setSpanSizeHook(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span width for each position is decided by the view model.
                    return viewModel.getSpanCount(position);
                }
            });
            // Pull-to-refresh calls the same loadData used at start and by reload.
            pullToRefreshGridView.setOnRefreshListener((pull -> viewModel.loadData()));
            // Built after setSpace(10) and setup, and sized with the grid's item width at that
            // point.
            imageGridAdapter = new MineImageGridAdapter(getLayoutInflater(), viewModel, gridRecyclerView.getItemWidth());
            gridRecyclerView.setAdapter(imageGridAdapter);
        }
    }

    private void initTitleName() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "collection_key" leaves the display type null.
            viewModel.setDisplayType(bundle.getString("collection_key"));
            notifyActionBarChanged();
        }
    }

    private void modifyEditTextStatus() {
        viewModel.setEditing(!viewModel.isEditing());
        notifyActionBarChanged();
    }

    private void initEmptyView() {
        // A type other than the two known values leaves the indicator's empty drawable and text
        // unchanged.
        switch (viewModel.getDisplayType()) {
            case "my_collection":
                getIndicatorLayout().setEmptyDrawable(R.drawable.ic_nocollection);
                getIndicatorLayout().setEmptyContent("喜欢的表情记得要收藏哦~");
                break;
            case "my_works":
                getIndicatorLayout().setEmptyDrawable(R.drawable.ic_nowork);
                getIndicatorLayout().setEmptyContent("一个作品都没有,\n你是准备屯着才华过冬吗~");
                break;
            default:
                break;
        }
    }

    @Override
    protected LoadMoreAdapter<MineImageViewModel> getLoadMoreAdapter() {
        return imageGridAdapter;
    }
}
