/*
 * Shows the publish prompt on a profile list only when the profile belongs to the current user.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.UserProfileViewModel;
import com.garbevia.client.view.fragment.FragmentFactory;

public class UserProfileGuideViewHolder extends BaseViewHolder {

	public UserProfileGuideViewHolder(View itemView) {
		super(itemView);
	}

	public void bind(UserProfileViewModel userProfileViewModel) {
		// Visibility is set in both branches because recycled rows may have been bound to the
		// other kind of profile.
		if (userProfileViewModel.isSelf()) {
			itemView.findViewById(R.id.tv_publish).setVisibility(View.VISIBLE);
		} else {
			itemView.findViewById(R.id.tv_publish).setVisibility(View.GONE);
		}
		// The listener is attached even when the button is hidden; a hidden view receives no taps,
		// so this is harmless.
		itemView.findViewById(R.id.tv_publish).setOnClickListener(v -> goTo(FragmentFactory.newImagePublishFragment()));
	}
}
