/*
 * Paged, pull-to-refresh list of posts for one topic, driven by a TopicDetailViewModel that the
 * pager base class creates through createViewModel. onCreateView wires the list, adapter and
 * empty-state indicator. Initial load, reload, load-more and pull gestures all call fetchPost. On
 * destroy the list's scroll state is saved in the view model under the topic type; on rebind it is
 * read back under the same key, so setTopicType must be called before either happens.
 */
package com.garbevia.client.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.TopicDetailViewModel;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMorePager;
import com.garbevia.client.framework.mvvm.LoadMoreView;
import com.garbevia.client.framework.pulltorefresh.PullToRefreshView;
import com.garbevia.client.view.adapter.PostsAdapter;

public class TopicLayout extends LoadMorePager<TopicDetailViewModel> implements LoadMoreView {
    private PullToRefreshView pullToRefreshView;

    private PostsAdapter<TopicDetailViewModel> postsAdapter;

    /**
     * Topic type, used as the string key for saving and restoring the list state in the view
     * model.
     */
    private int mTopicType;

    public TopicLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onFetchingData() {
        viewModel.fetchPost();
    }

    @Override
    public void reload() {
        super.reload();
        // The base reload runs first, then posts are fetched again from the start of the view
        // model's paging.
        viewModel.fetchPost();
    }

    @Override
    protected LoadMoreAdapter<TopicDetailViewModel> getLoadMoreAdapter() {
        return postsAdapter;
    }

    @Override
    protected TopicDetailViewModel createViewModel() throws NullPointerException {
        return new TopicDetailViewModel();
    }

    public void setTopicType(int topicType) {
        mTopicType = topicType;
    }

    public void setTopicName(String topicName) {
        viewModel.setTopicName(topicName);
    }

    @Override
    protected void onRebindViw() {
        super.onRebindViw();
        // Restores the position saved in onDestroyView. It reads under the current mTopicType, so
        // a changed type finds a different or empty entry.
        pullToRefreshView.getRefreshableView().onRestoreSaveInstance(viewModel.getSaveInstance(String.valueOf(mTopicType)));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_topic_list;
    }

    @Override
    protected void onCreateView() {
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);
        pullToRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the view model, so fetched posts reach the list without extra copying
        // here; getLoadMoreAdapter hands this same instance to the base pager.
        postsAdapter = new PostsAdapter<>(LayoutInflater.from(getContext()), viewModel);
        pullToRefreshView.setAdapter(postsAdapter);

        pullToRefreshView.setOnRefreshListener(
                refreshView -> viewModel.fetchPost()
        );
        getIndicatorLayout().setEmptyDrawable(R.drawable.ic_notopic);
        getIndicatorLayout().setEmptyContent("快去发话题吸引小粉丝吧~");
    }

    @Override
    protected void onDestroyView() {
        // Saving happens before unBind, since it still needs the view model and the live list.
        viewModel.setTopicType(mTopicType);
        viewModel.saveInstance(String.valueOf(mTopicType), pullToRefreshView.getRefreshableView().onSaveInstance());
        viewModel.unBind();
    }

    @Override
    public void hideRefresh() {
        super.hideRefresh();
        // Clears the pull-to-refresh spinner in addition to the base class's own refresh
        // indicator.
        pullToRefreshView.onRefreshComplete();
    }
}
