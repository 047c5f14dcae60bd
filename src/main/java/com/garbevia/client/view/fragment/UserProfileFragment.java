/*
 * Shows one user's profile and posts in a pull-to-refresh list with paging, with its own back and
 * share buttons in place of the standard title bar. The user id comes from the "user_profile_id"
 * argument. Posts are loaded through fetchPosts on the initial fetch, on reload and on pull-down.
 * Message id 9, which UserInfoEditFragment sends, replaces the user bean after an edit. Follow,
 * unfollow and delete callbacks, along with bean updates, all redraw the whole adapter.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.view.UserProfileView;
import com.garbevia.client.business.viewmodel.UserProfileViewModel;
import com.garbevia.client.databinding.FragmentUserProfileBinding;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.view.adapter.UserProfileAdapter;
import com.garbevia.client.view.dialog.ShareDialog;

public class UserProfileFragment extends LoadMoreFragment<UserProfileViewModel> implements UserProfileView {
    private UserProfileAdapter userProfileAdapter;
    private FragmentUserProfileBinding userProfileBinding;

    @Override
    protected UserProfileViewModel createViewModel() {
        return new UserProfileViewModel();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_profile;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        userProfileBinding = (FragmentUserProfileBinding) getBinding();
        // The adapter must exist before init, because init attaches it to the list.
        userProfileAdapter = new UserProfileAdapter(getLayoutInflater(), viewModel);
        init();
        initEmptyView();

        userProfileBinding.ivBack.setOnClickListener(view -> activityDelegate.goBack());
        userProfileBinding.ivShare.setOnClickListener(v -> {
            ShareDialog mShareDialog = new ShareDialog(soQuActivityWrapper);
            // The share dialog is built on each click, using the share data current at that
            // moment.
            mShareDialog.show(viewModel.getShareData());
        });

    }

    @Override
    protected boolean setupTitleBar() {
        // Returning false skips the standard title bar; the layout supplies its own back and share
        // buttons instead.
        return false;
    }

    @Override
    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
        super.disposeReceivedMessage(fragmentMessage);
        if (fragmentMessage.messageId == 9) {
            // The content is cast to UserBean, which matches what UserInfoEditFragment puts in
            // message id 9. updateUserBean ignores null.
            updateUserBean((UserBean) fragmentMessage.messageContent);
        }
    }

    @Override
    protected void reload() {
        super.reload();
        viewModel.fetchPosts();
    }

    @Override
    protected void onFetchingData() {
        viewModel.fetchPosts();
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewModel.setUserId(bundle.getString("user_profile_id"));
        }
        userProfileBinding.ptrUserProfile.setLayoutManager(new LinearLayoutManager(getActivity()));
        userProfileBinding.ptrUserProfile.setAdapter(userProfileAdapter);
        userProfileBinding.ptrUserProfile.setOnRefreshListener(refreshView -> {
            // A pull-down issues the same fetch as reload and marks the list as refreshing.
            // hideRefresh later ends that state through onRefreshComplete.
            viewModel.fetchPosts();
            userProfileBinding.ptrUserProfile.setRefreshing();
        });
    }

    @Override
    public void hideRefresh() {
        super.hideRefresh();
        userProfileBinding.ptrUserProfile.onRefreshComplete();
    }

    @Override
    protected LoadMoreAdapter<UserProfileViewModel> getLoadMoreAdapter() {
        return userProfileAdapter;
    }

    private void updateUserBean(UserBean userBean) {
        // A null bean is ignored. Otherwise the view model takes the bean and the list is redrawn
        // to show it.
        if (userBean != null) {
            viewModel.updateUserBean(userBean);
            userProfileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFollowed() {
        userProfileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnFollowed() {
        userProfileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPostDeleted() {
        userProfileAdapter.notifyDataSetChanged();
    }

    private void initEmptyView() {
        // Sets the drawable and text the indicator layout shows when the user has no posts.
        getIndicatorLayout().setEmptyDrawable(R.drawable.ic_nowork);
        getIndicatorLayout().setEmptyContent("一个作品都没有,\n你是准备屯着才华过冬吗~");
    }
}
