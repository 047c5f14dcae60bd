/*
 * Shows a topic's detail page, with the topic name taken from the "topic_detail_key" argument and
 * the view model fetching its data. onTopicResponse paints the header, follow label, share button
 * and background, then refreshes the tab pager. Following goes through the login interceptor, and
 * publishing to the topic first passes a storage permission check handled by
 * TopicDetailFragmentPermissionsDispatcher. The tab strip is half the screen wide with an
 * indicator inset computed after layout.
 */
package com.garbevia.client.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.view.TopicView;
import com.garbevia.client.business.viewmodel.TopicViewModel;
import com.garbevia.client.databinding.FragmentTopicDetailBinding;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.utils.WidgetUtils;
import com.garbevia.client.view.adapter.TopicDetailPageAdapter;
import com.garbevia.client.view.dialog.ShareDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * @desc 话题详情
 */
@RuntimePermissions
public class TopicDetailFragment extends FragmentWrapper<TopicViewModel> implements TopicView {

    private FragmentTopicDetailBinding fragmentTopicDetailBinding;
    private TopicDetailPageAdapter topicDetailPageAdapter;
    private ShareDialog mShareDialog;

    @Override
    public void onTopicResponse() {
        fragmentTopicDetailBinding.tvTopicName.setText("#" + viewModel.getTopicBean().name);
        fragmentTopicDetailBinding.setBean(viewModel.getTopicBean());
        // The follow label shows "已关注" when the topic is followed and "关注" otherwise.
        if (viewModel.getTopicBean().followed){
            fragmentTopicDetailBinding.tvFollowStatus.setText("已关注");
        } else {
            fragmentTopicDetailBinding.tvFollowStatus.setText("关注");
        }
        // The listener is set again on each response, and every tap builds a new ShareDialog with
        // the current share data.
        fragmentTopicDetailBinding.ivShare.setOnClickListener(v -> {
            mShareDialog = new ShareDialog(getActivity());
            mShareDialog.show(viewModel.getShareData());
        });
        FrescoImageDelegate.get().loadImage(fragmentTopicDetailBinding.sdTopicDetail, viewModel.getTopicBean().background);
        topicDetailPageAdapter.notifyDataSetChanged();
        // Forces the bean binding to apply now rather than on the next frame.
        fragmentTopicDetailBinding.executePendingBindings();
    }

    @Override
    protected TopicViewModel createViewModel() {
        return new TopicViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    protected void onCreated(ActivityWrapper SoQuActivityWrapper, View view) {
        this.fragmentTopicDetailBinding = (FragmentTopicDetailBinding) getBinding();
        this.fragmentTopicDetailBinding.ivBack.setOnClickListener(v -> activityDelegate.goBack());
        init();
        initTitleView();
        initTabLayout();
        initViewpager();
    }

    @Override
    protected void onFragmentBackFromStack() {
        // Repaints from the topic data already held by the view model, without fetching again.
        onTopicResponse();
        fragmentTopicDetailBinding.executePendingBindings();
    }

    @Override
    protected boolean setupTitleBar() {
        return false;
    }

    @Override
    protected void reload() {
        super.reload();
        // Resets the pager adapter before refetching so its pages reload along with the topic.
        topicDetailPageAdapter.reload();
        viewModel.fetchTopicDetail();
    }

    @Override
    protected void onFetchingData() {
        viewModel.fetchTopicDetail();
    }

    private void initTitleView() {
        fragmentTopicDetailBinding.tvFollowStatus.setOnClickListener(v -> {
            // follow is passed as the action the login interceptor runs for this activity.
            SoQuRouter.navigateToLoginInterceptor(((ActivityWrapper) getActivity()), () -> {
                viewModel.follow();
            });
        });
    }

    private void init() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            viewModel.setTopicName(bundle.getString("topic_detail_key"));
        }
        fragmentTopicDetailBinding.llDiscovery.setOnClickListener(v ->
                TopicDetailFragmentPermissionsDispatcher.goToPublishWithPermissionCheck(this));
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void goToPublish() {
        activityDelegate.goTo(FragmentFactory.newImagePublishFragment(viewModel.getTopicName()));
    }

    private void initTabLayout() {
        ViewGroup.LayoutParams lp = fragmentTopicDetailBinding.tlTab.getLayoutParams();
        // The tab strip takes half the display width.
        lp.width = DisplayUtils.getDisplayWidth(getActivity()) / 2;
        fragmentTopicDetailBinding.tlTab.setLayoutParams(lp);

        fragmentTopicDetailBinding.tlTab.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.soqu_light_grey),
                ContextCompat.getColor(getActivity(), R.color.soqu_common_black));
        fragmentTopicDetailBinding.tlTab.setupWithViewPager(fragmentTopicDetailBinding.vpContent);
        fragmentTopicDetailBinding.tlTab.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.c_02e7db));
        fragmentTopicDetailBinding.tlTab.setSelectedTabIndicatorHeight(DisplayUtils.dip2px(getActivity(), 2));
        // Posted so the indicator is adjusted after the tab strip has been laid out.
        fragmentTopicDetailBinding.tlTab.post(() -> {
            int width = DisplayUtils.getDisplayWidth(getActivity());
            int lineWidth = DisplayUtils.dip2px(getActivity(), 35);
            // Centers a 35dp line in a quarter of the display; e.g. 1080px wide at density 3 gives
            // lineWidth 105 and margin (270 - 105) / 2 = 82.
            int margin = (width / 4 - lineWidth) / 2;
            WidgetUtils.setIndicator(fragmentTopicDetailBinding.tlTab, margin, margin);
        });
    }

    private void initViewpager() {
        // Pages come from the view model's tab data and share the same view model.
        topicDetailPageAdapter = new TopicDetailPageAdapter(getLayoutInflater(), viewModel.getTabData(), viewModel);
        fragmentTopicDetailBinding.vpContent.setAdapter(topicDetailPageAdapter);
    }
}
