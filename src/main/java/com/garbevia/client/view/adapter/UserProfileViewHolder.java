/*
 * Fills the profile header with the user's data through data binding, a fixed background image, an
 * avatar thumbnail and links to the follows and fans lists. The action button depends on who is
 * shown. For the signed-in user it opens the edit screen; for anyone else it shows the follow
 * state and toggles it through the view model. Every click listener captures the bean passed to
 * this bind, so binding another user replaces all of them.
 */
package com.garbevia.client.view.adapter;

import android.databinding.ViewDataBinding;

import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.viewmodel.UserProfileViewModel;
import com.garbevia.client.databinding.LayoutUserProfileHeaderBinding;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.viewholder.BaseViewHolder;

public class UserProfileViewHolder extends BaseViewHolder {

    private LayoutUserProfileHeaderBinding layoutUserProfileHeaderBinding;

    public UserProfileViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
        // The cast relies on the holder always being built with a LayoutUserProfileHeaderBinding,
        // as UserProfileAdapter does.
        layoutUserProfileHeaderBinding = (LayoutUserProfileHeaderBinding) getDataBinding();
    }

    public void bind(UserProfileViewModel userProfileViewModel, UserBean userBean) {

        layoutUserProfileHeaderBinding.tvFollows.setOnClickListener(v -> {
            goTo(FragmentFactory.newFollowsFragment(userBean.id));
        });

        layoutUserProfileHeaderBinding.tvFans.setOnClickListener(v -> {
            goTo(FragmentFactory.newFansFragment(userBean.id));
        });

        layoutUserProfileHeaderBinding.setBean(userBean);
        // Applies the new bean at once rather than on a later frame, so a reused header does not
        // briefly show the previous user.
        layoutUserProfileHeaderBinding.executePendingBindings();
        loadFullImageFromRes(layoutUserProfileHeaderBinding.sdUserBackground, R.drawable.user_profile_background);
        // The avatar thumbnail is requested at 82dp square, converted to pixels for the device's
        // density.
        loadImageThumb(layoutUserProfileHeaderBinding.sdUserImg, userBean.profilePicture,
                DisplayUtils.dip2px(itemView.getContext(), 82),
                DisplayUtils.dip2px(itemView.getContext(), 82));


        if (SoQuAuth.get().isSelf(userBean.id)) {
            layoutUserProfileHeaderBinding.tvFollowStatus.setText("编辑");
            layoutUserProfileHeaderBinding.tvFollowStatus.setOnClickListener(v -> {
                goTo(FragmentFactory.newUserInfoEditFragment(userBean));
            });

            layoutUserProfileHeaderBinding.tvFollowStatus.setBackgroundResource(R.drawable.blue_15_rounded_shape);

        } else {

            // A followed value of 0 means not yet followed; any other value is treated as
            // followed.
            if (userBean.followed == 0) {
                layoutUserProfileHeaderBinding.tvFollowStatus.setText("关注");
                layoutUserProfileHeaderBinding.tvFollowStatus.setBackgroundResource(R.drawable.blue_15_rounded_shape);

            } else {
                layoutUserProfileHeaderBinding.tvFollowStatus.setBackgroundResource(R.drawable.grey_15_rounded_shape);
                layoutUserProfileHeaderBinding.tvFollowStatus.setText("已关注");

            }
            layoutUserProfileHeaderBinding.tvFollowStatus.setOnClickListener(v -> {
                if (SoQuAuth.get().isLogin()) {
                    SoQuRouter.navigateToLoginInterceptor(getActivityDelegate(), () -> {
                        // The follow state is read when the callback runs, not when the listener
                        // was set, and that value picks between follow and unfollow.
                        if (userBean.followed == 0) {
                            userProfileViewModel.follow(userBean.id);
                        } else {
                            userProfileViewModel.unFollow(userBean.id);
                        }
                    });
                } else {
                    goTo(FragmentFactory.newLoginFragment());
                }
            });
        }
    }
}
