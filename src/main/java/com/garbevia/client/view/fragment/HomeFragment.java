/*
 * Shows the home feed of posts in a pull-to-refresh list, with a title area that opens search and
 * a button that opens publishing. HomeViewModel fetches posts on first load, on reload and on
 * pull-to-refresh, and HomeAdapter renders them from that same view model. While the fragment is
 * resumed, a broadcast receiver listening for "action_home" pushes updated posts into the view
 * model and redraws the list. The list's scroll state is stored in the view model when the view is
 * destroyed and put back when the fragment returns from the back stack.
 */
package com.garbevia.client.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.view.HomeView;
import com.garbevia.client.business.viewmodel.HomeViewModel;
import com.garbevia.client.databinding.FragmentHomeBinding;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.view.adapter.HomeAdapter;
import com.garbevia.client.view.fragment.transaction.AlphaTransaction;

public class HomeFragment extends LoadMoreFragment<HomeViewModel> implements HomeView {

    private FragmentHomeBinding fragmentHomeBinding;
    private HomeAdapter homeAdapter;
    private HomeBroadcastReceiver homeBroadcastReceiver;

    @Override
    protected void reload() {
        // The base reload runs first, then a fresh post fetch is requested.
        super.reload();
        viewModel.fetchPosts();
    }

    @Override
    protected HomeViewModel createViewModel() {
        return new HomeViewModel();
    }

    @Override
    protected boolean setupTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        // The cast holds because getLayoutResId supplies fragment_home, whose generated binding is
        // FragmentHomeBinding.
        fragmentHomeBinding = (FragmentHomeBinding) getBinding();
        fragmentHomeBinding.ptlView.setLayoutManager(new LinearLayoutManager(soQuActivityWrapper));
        homeAdapter = new HomeAdapter(getLayoutInflater(), viewModel);
        fragmentHomeBinding.ptlView.setAdapter(homeAdapter);
        fragmentHomeBinding.llTitle.setOnClickListener((v) -> goToSearchFragment());
        fragmentHomeBinding.ivPublish.setOnClickListener((v) -> goToPublishFragment());
        fragmentHomeBinding.ptlView.setOnRefreshListener(refreshView ->{
            viewModel.fetchPosts();
        });
        // The receiver is created here but registered only in onResume, so no broadcasts arrive
        // before the fragment is visible.
        homeBroadcastReceiver = new HomeBroadcastReceiver(this);
    }

    @Override
    protected LoadMoreAdapter<HomeViewModel> getLoadMoreAdapter() {
        return homeAdapter;
    }

    @Override
    protected void onFetchingData() {
        viewModel.fetchPosts();
    }

    @Override
    protected void onFragmentBackFromStack() {
        super.onFragmentBackFromStack();
        // Restores the state saved under "homeView" in onFragmentViewDestroy; the two keys must
        // stay identical or the scroll position is lost.
        fragmentHomeBinding.ptlView.getRefreshableView().onRestoreSaveInstance(viewModel.getSaveInstance("homeView"));
    }

    @Override
    protected void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
        // Saved into the view model because the view and its list are about to go away, while the
        // view model outlives them.
        viewModel.saveInstance("homeView", fragmentHomeBinding.ptlView.getRefreshableView().onSaveInstance());
    }

    public void goToSearchFragment() {
        // Opens search as type 2 with an AlphaTransaction for the screen change.
        activityDelegate.goTo(FragmentFactory.newSearchFragment(2), new AlphaTransaction());
    }

    public void goToPublishFragment() {
        // The publish screen opens only through the login interceptor's callback, and without
        // arguments.
        SoQuRouter.navigateToLoginInterceptor((ActivityWrapper) getActivity(),
                () -> activityDelegate.goTo(FragmentFactory.newImagePublishFragment()));
    }

    // Scrolls the list to the requested position
    @Override
    public void scrollToPosition(int position) {
        fragmentHomeBinding.ptlView.getRefreshableView().scrollToPosition(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is skipped when no delegate is attached, and onPause applies the same check
        // before unregistering.
        if (activityDelegate != null) {
            activityDelegate.registerBroadcast(homeBroadcastReceiver, new IntentFilter("action_home"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activityDelegate != null) {
            activityDelegate.unregisterBroadcast(homeBroadcastReceiver);
        }
    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Clears the receiver's reference, so a broadcast delivered late finds a null fragment and
        // is ignored.
        homeBroadcastReceiver.onDestroy();
    }

    @Override
    public void hideRefresh() {
        super.hideRefresh();
        // Stops the pull-to-refresh indicator after the base class hides its own refresh state.
        fragmentHomeBinding.ptlView.onRefreshComplete();
    }

    /**
     * Static nested class holding an explicit fragment reference that onDestroy can clear, instead
     * of an implicit outer reference.
     */
    private static final class HomeBroadcastReceiver extends BroadcastReceiver {

        private HomeFragment homeFragment;

        public HomeBroadcastReceiver(HomeFragment homeFragment) {
            this.homeFragment = homeFragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PostBean postBean = intent.getParcelableExtra("update_home");
            // Broadcasts without an "update_home" post, or arriving after onDestroy, are ignored.
            if (postBean != null && homeFragment != null) {
                homeFragment.viewModel.update(postBean);
                // The whole list is redrawn, since the updated post's position is not known here.
                homeFragment.homeAdapter.notifyDataSetChanged();
            }
        }

        public void onDestroy() {
            homeFragment = null;
        }
    }
}
