/*
 * Extends the shared posts adapter for a user's profile page. The data source pairs each row kind
 * with its data: key 1 is the profile header, key 2 the placeholder for a user without posts, and
 * every other kind falls through to the posts adapter. Binding always runs the parent's logic
 * first and then fills in the two profile-only kinds. Deleting a post is allowed only when its
 * author is the signed-in user.
 */
package com.garbevia.client.view.adapter;

import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.viewmodel.UserProfileViewModel;
import com.garbevia.client.databinding.LayoutUserProfileHeaderBinding;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.UserProfileGuideViewHolder;

public class UserProfileAdapter extends PostsAdapter<UserProfileViewModel> {

    public UserProfileAdapter(LayoutInflater layoutInflater, UserProfileViewModel baseViewModel) {
        super(layoutInflater, baseViewModel);
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            // profile header
            case 1:
                baseViewHolder = new UserProfileViewHolder(LayoutUserProfileHeaderBinding.inflate(mLayoutInflater, viewGroup, false));
                break;
            // no posts yet
            case 2:
                baseViewHolder = new UserProfileGuideViewHolder(mLayoutInflater.inflate(R.layout.layout_profile_empty, viewGroup, false));
                break;
            default:
                baseViewHolder = super.onCreateChildViewHolder(viewGroup, viewType);
                break;
        }

        return baseViewHolder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {
        // The parent runs for every row, the two profile kinds included, before the header or
        // guide holder is bound below.
        super.onBindChildViewHolder(holder, viewType, position);

        Pair<Integer, Object> userProfileItemData = viewModel.getDataSource().get(position);

        switch (viewType) {
            case 1:
                ((UserProfileViewHolder) holder).bind(viewModel, (UserBean) userProfileItemData.second);
                break;
            case 2:
                ((UserProfileGuideViewHolder) holder).bind(viewModel);
                break;
        }
    }

    @Override
    protected boolean allowToDeletePost(PostBean postBean) {
        return SoQuAuth.get().isSelf(postBean.userId);
    }
}
