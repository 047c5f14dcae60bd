/*
 * Binds the shortcut row on the 'mine' screen to the user bean and wires four taps. Posts and
 * collections open the same image-list fragment, told apart only by collection_key ('my_works' or
 * 'my_collection'). Messages and followed topics open their own fragments. Every tap is handed to
 * the router's login interceptor, with the navigation as the callback.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.databinding.LayoutMineFunctionBinding;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.MineImageFragment;

public class MineFunctionViewHolder extends BaseViewHolder {

    private LayoutMineFunctionBinding layoutMineFunctionBinding = (LayoutMineFunctionBinding) getDataBinding();

    public MineFunctionViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }

    public void bind(UserBean userBean) {
        layoutMineFunctionBinding.setBean(userBean);
        layoutMineFunctionBinding.executePendingBindings();
        layoutMineFunctionBinding.tvPosts.setOnClickListener(v -> {
            // The fragment and its arguments are built on each tap before the interceptor is
            // called, so the callback only has to navigate.
            MineImageFragment imagesFragment = FragmentFactory.newMineImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("collection_key", "my_works");
            imagesFragment.setArguments(bundle);
            SoQuRouter.navigateToLoginInterceptor(getActivityDelegate(), () -> goTo(imagesFragment));
        });
        layoutMineFunctionBinding.tvMessages.setOnClickListener(v -> SoQuRouter.navigateToLoginInterceptor(getActivityDelegate(), () -> goTo(FragmentFactory.newMineMessageFragment())));
        layoutMineFunctionBinding.tvTopic.setOnClickListener(v -> SoQuRouter.navigateToLoginInterceptor(getActivityDelegate(), () -> goTo(FragmentFactory.newFollowedTopicListFragment())));
        layoutMineFunctionBinding.tvCollections.setOnClickListener(v -> {
            MineImageFragment imagesFragment = FragmentFactory.newMineImageFragment();
            Bundle bundle = new Bundle();
            // This is the same string that MineImageViewHolder compares its view model's display
            // type against to choose share source 4.
            bundle.putString("collection_key", "my_collection");
            imagesFragment.setArguments(bundle);
            SoQuRouter.navigateToLoginInterceptor(getActivityDelegate(), () -> goTo(imagesFragment));
        });

    }
}
