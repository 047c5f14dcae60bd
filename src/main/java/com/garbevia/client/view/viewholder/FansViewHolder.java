/*
 * Row in a fans list showing the user's 50dp avatar and bound user data, with taps on the name or
 * avatar opening that user's profile. The follow button is hidden on the current user's own row,
 * and its click toggles following through the view model after a login check.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;

import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.viewmodel.FansViewModel;
import com.garbevia.client.databinding.LayoutFanBinding;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.fragment.FragmentFactory;

public class FansViewHolder extends BaseViewHolder {
    private LayoutFanBinding layoutFanBinding;
    public FansViewHolder(LayoutFanBinding layoutFanBinding) {
        super(layoutFanBinding.getRoot());
        this.layoutFanBinding=layoutFanBinding;
    }

    public  void bind(FansViewModel fansViewModel,UserBean userBean){
        loadImageThumb(layoutFanBinding.sdUser,userBean.profilePicture,DisplayUtils.dip2px(itemView.getContext(),50),DisplayUtils.dip2px(itemView.getContext(),50));
        layoutFanBinding.setBean(userBean);
        layoutFanBinding.executePendingBindings();
        // Hidden for the signed-in user's own row so that nobody can follow themselves, and shown
        // again for other users because the view is recycled.
        if (SoQuAuth.get().isSelf(userBean.id)){
            layoutFanBinding.tvFollow.setVisibility(View.GONE);
        }else{
            layoutFanBinding.tvFollow.setVisibility(View.VISIBLE);
        }
        layoutFanBinding.tvName.setOnClickListener((view)->{
            // The name and the avatar open the same profile, using the user id as a string.
            goTo(FragmentFactory.newUserProfileFragment(String.valueOf(userBean.id)));
        });
        layoutFanBinding.sdUser.setOnClickListener((view)->{
            goTo(FragmentFactory.newUserProfileFragment(String.valueOf(userBean.id)));
        });
        layoutFanBinding.tvFollow.setOnClickListener((view)->{
            // The toggle runs only once the login interceptor lets it through.
            SoQuRouter.navigateToLoginInterceptor(getActivityDelegate(),()->{
                // A followed value of 0 means the user is not followed yet, so the click follows;
                // any other value unfollows.
                if (userBean.followed==0){
                    fansViewModel.follow(userBean);
                }else{
                    fansViewModel.unFollow(userBean);
                }
            });
        });
    }
}
