/*
 * Hosts one topic's post list in a pull-to-refresh list, backed by a TopicDetailViewModel that
 * does the fetching. The stored topic type is pushed into the view model before each initial fetch
 * and again before teardown. The type also keys the list's saved scroll state: onDestroyView saves
 * it under String.valueOf(mTopicType) and onRebindViw restores it from the same key. Both
 * pull-down refresh and reload end in viewModel.fetchPost(), and hideRefresh stops the
 * pull-to-refresh animation when loading ends.
 */
package com.garbevia.client.view.pager;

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
    private PostsAdapter<TopicDetailViewModel> postsAdapter;
    private PullToRefreshView pullToRefreshView;
    /**
     * Kept locally and only handed to the view model in onFetchingData and onDestroyView, so
     * setTopicType should be called before the first fetch.
     */
    private int mTopicType;

    public TopicLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onFetchingData() {
        // The type must reach the view model before fetchPost, or the request would use whatever
        // type the view model last held.
        viewModel.setTopicType(mTopicType);
        viewModel.fetchPost();
    }

    @Override
    public void reload() {
        super.reload();
        // Runs after the base reload so the fresh fetch follows the base class's reset.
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

    public void setTopicType(final int type) {
        mTopicType = type;
    }

    public void setTopicName(final String topicName) {
        // Forwards straight to the view model, so it relies on viewModel already existing when it
        // is called.
        viewModel.setTopicName(topicName);
    }

    @Override
    protected void onRebindViw() {
        super.onRebindViw();
        // Restores the scroll state saved in onDestroyView under the same topic-type key, so each
        // topic type keeps its own position.
        pullToRefreshView.getRefreshableView().onRestoreSaveInstance(viewModel.getSaveInstance(String.valueOf(mTopicType)));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_common_pull_list;
    }

    @Override
    protected void onCreateView() {
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);
        pullToRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        postsAdapter = new PostsAdapter<>(LayoutInflater.from(getContext()), viewModel);
        pullToRefreshView.setAdapter(postsAdapter);
        // Pulling down refetches posts; hideRefresh later ends the refresh animation.
        pullToRefreshView.setOnRefreshListener(refreshView -> viewModel.fetchPost());
        getIndicatorLayout().setEmptyDrawable(R.drawable.ic_notopic);
        getIndicatorLayout().setEmptyContent("快去发话题吸引小粉丝吧~");
    }

    @Override
    protected void onDestroyView() {
        viewModel.setTopicType(mTopicType);
        // Saves the list's state under the topic-type key before unbinding, so that onRebindViw
        // can find it again.
        viewModel.saveInstance(String.valueOf(mTopicType), pullToRefreshView.getRefreshableView().onSaveInstance());
        viewModel.unBind();
    }

    @Override
    public void hideRefresh() {
        super.hideRefresh();
        pullToRefreshView.onRefreshComplete();
    }
}
