/*
 * Binds one user row in a follow list. It loads the avatar thumbnail and binds the user bean, then
 * hides the follow button when the row is the signed-in user's own. The avatar and name both open
 * that user's profile. The follow button chooses follow or unfollow from the bean's flag and
 * passes that action as a callback to the router's login interceptor.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;

import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.viewmodel.FollowsViewModel;
import com.garbevia.client.databinding.LayoutFanBinding;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.fragment.FragmentFactory;

public class FollowsViewHolder extends BaseViewHolder {

    private LayoutFanBinding layoutFanBinding;

    public FollowsViewHolder(LayoutFanBinding binding) {
        super(binding.getRoot());
        layoutFanBinding = binding;
    }

    public void bind(FollowsViewModel followsViewModel, UserBean userBean) {
        int seletedImg = DisplayUtils.dip2px(itemView.getContext(), 50);
        loadImageThumb(layoutFanBinding.sdUser,
                userBean.profilePicture, seletedImg, seletedImg);
        layoutFanBinding.setBean(userBean);
        layoutFanBinding.executePendingBindings();
        // Both branches set visibility, because a holder bound again to a different user must not
        // keep the previous row's hidden or shown state.
        if (SoQuAuth.get().isSelf(userBean.id)) {
            layoutFanBinding.tvFollow.setVisibility(View.GONE);
        } else {
            layoutFanBinding.tvFollow.setVisibility(View.VISIBLE);
        }
        layoutFanBinding.sdUser.setOnClickListener(v -> goTo(FragmentFactory.newUserProfileFragment(String.valueOf(userBean.id))));
        layoutFanBinding.tvName.setOnClickListener(v -> goTo(FragmentFactory.newUserProfileFragment(String.valueOf(userBean.id))));
        layoutFanBinding.tvFollow.setOnClickListener(v -> SoQuRouter.navigateToLoginInterceptor(getActivityDelegate(), () -> {
            // The flag is read when the button is tapped, not when the row is bound. A value of 0
            // leads to follow, and any other value leads to unfollow.
            if (userBean.followed == 0) {
                followsViewModel.follow(userBean);
            } else {
                followsViewModel.unFollow(userBean);
            }
        }));
    }

}
