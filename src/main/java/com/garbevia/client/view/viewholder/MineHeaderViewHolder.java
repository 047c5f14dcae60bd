/*
 * Binds the header of the 'mine' screen. The view model is bound on every call. The user bean, a
 * gender icon beside the nickname, and the taps that open the profile, fans and follows screens
 * are set only when a user is given. With a null user none of these are touched, so the views keep
 * whatever an earlier bind put there.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.viewmodel.MineViewModel;
import com.garbevia.client.databinding.LayoutMineLoginBinding;
import com.garbevia.client.view.fragment.FragmentFactory;

public class MineHeaderViewHolder extends BaseViewHolder {

    private LayoutMineLoginBinding mineLoginBinding = (LayoutMineLoginBinding) getDataBinding();

    public MineHeaderViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }

    public void bind(UserBean userBean, MineViewModel mineViewModel) {
        mineLoginBinding.setViewModel(mineViewModel);
        mineLoginBinding.executePendingBindings();
        if (userBean != null) {
            mineLoginBinding.setBean(userBean);
            Drawable drawable = null;
            // sex 1 is male
            if (userBean.sex == 1) {
                drawable = ContextCompat.getDrawable(SoQuApp.get(), R.drawable.ic_mine_male);
            } else {
                drawable = ContextCompat.getDrawable(SoQuApp.get(), R.drawable.ic_mine_female);
            }
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so its
            // intrinsic size is applied first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mineLoginBinding.tvNickname.setCompoundDrawables(null, null, drawable, null);
            mineLoginBinding.svUserHeader.setOnClickListener(v -> goTo(FragmentFactory.newUserProfileFragment(String.valueOf(userBean.id))));
            mineLoginBinding.tvNickname.setOnClickListener(v -> goTo(FragmentFactory.newUserProfileFragment(String.valueOf(userBean.id))));
            mineLoginBinding.executePendingBindings();
            // The fan label and count open the same fans list, and the follow label and count open
            // the same follows list. These take the numeric id, while profile navigation takes it
            // as a string.
            mineLoginBinding.tvFans.setOnClickListener(v -> goTo(FragmentFactory.newFansFragment(userBean.id)));
            mineLoginBinding.tvFansCount.setOnClickListener(v -> goTo(FragmentFactory.newFansFragment(userBean.id)));
            mineLoginBinding.tvFollowCount.setOnClickListener(v -> goTo(FragmentFactory.newFollowsFragment(userBean.id)));
            mineLoginBinding.tvFollow.setOnClickListener(v -> goTo(FragmentFactory.newFollowsFragment(userBean.id)));
        }
    }

}
