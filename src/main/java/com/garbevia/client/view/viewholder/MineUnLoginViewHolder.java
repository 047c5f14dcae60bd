/*
 * Header shown on the profile screen when nobody is logged in: after the base bind runs, tapping
 * either the avatar or the login text opens the login screen.
 */
package com.garbevia.client.view.viewholder;

import com.garbevia.client.databinding.LayoutMineUnloginHeaderBinding;
import com.garbevia.client.view.fragment.FragmentFactory;

public class MineUnLoginViewHolder extends BaseViewHolder {

    private LayoutMineUnloginHeaderBinding layoutMineUnloginHeaderBinding;

    public MineUnLoginViewHolder(LayoutMineUnloginHeaderBinding dataBinding) {
        // Only the root view goes to the base class, and the typed binding is kept here for the
        // listeners.
        super(dataBinding.getRoot());
        this.layoutMineUnloginHeaderBinding = dataBinding;
    }

    @Override
    public void bind() {
        super.bind();
        layoutMineUnloginHeaderBinding.ivUserImage.setOnClickListener(v -> {
            goTo(FragmentFactory.newLoginFragment());
        });
        layoutMineUnloginHeaderBinding.tvLogin.setOnClickListener(v -> {
            goTo(FragmentFactory.newLoginFragment());
        });
    }
}
