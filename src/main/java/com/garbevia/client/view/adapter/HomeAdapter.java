/*
 * Builds the home feed from a list of pairs in HomeViewModel. In each pair, the first value is the
 * view type and the second is the data for that row. Types 1 to 3 get their own holders, and every
 * other type is passed to PostsAdapter for both creation and binding. Creation and binding switch
 * on the same numbers, so a new type needs a case in each.
 */
package com.garbevia.client.view.adapter;

import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.HomeBanner;
import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.viewmodel.HomeViewModel;
import com.garbevia.client.business.viewmodel.PostViewModel;
import com.garbevia.client.databinding.LayoutHomeHotTopicsBinding;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.HomeBannerViewHolder;
import com.garbevia.client.view.viewholder.HomeHotTagsViewHolder;
import com.garbevia.client.view.viewholder.HomeHotTopicsViewHolder;

import java.util.List;

public class HomeAdapter extends PostsAdapter<HomeViewModel> {

    public HomeAdapter(LayoutInflater mLayoutInflater, HomeViewModel baseViewModel) {
        super(mLayoutInflater, baseViewModel);
    }

    @Override
    protected int getChildItemCount() {
        // The count comes from getViewCount, not from the size of getDataSource. getViewCount must
        // not be larger than the data source, or the lookups below run past its end.
        return viewModel.getViewCount();
    }

    @Override
    protected int getChildItemType(int position) {
        // The first value is cast to Integer, so it must be a boxed int; for example, a pair whose
        // first value is 2 gives type 2 and a HomeHotTagsViewHolder.
        return (Integer) viewModel.getDataSource().get(position).first;
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 1://banner
                holder = new HomeBannerViewHolder(mLayoutInflater.inflate(R.layout.layout_home_banner_item,viewGroup,false));
                break;
            case 2://热门标签
                holder = new HomeHotTagsViewHolder(mLayoutInflater.inflate(R.layout.layout_home_hot_tags,viewGroup,false),mLayoutInflater);
                break;
            case 3://热门话题
                holder = new HomeHotTopicsViewHolder(LayoutHomeHotTopicsBinding.inflate(mLayoutInflater,viewGroup,false),mLayoutInflater);
                break;
            default:
                // Post rows and any unlisted type are created by PostsAdapter.
                holder = super.onCreateChildViewHolder(viewGroup,viewType);
                break;
        }
        return holder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {
        // The superclass bind runs for every type, including 1 to 3, before the type-specific
        // binding below.
        super.onBindChildViewHolder(holder,viewType,position);
        switch (viewType) {
            case 1:
                // The second value is cast without a check, so a type-1 pair must carry a List of
                // HomeBanner.
                List<HomeBanner> homeBanner = (List<HomeBanner>) viewModel.getDataSource().get(position).second;
                ((HomeBannerViewHolder)holder).bind(homeBanner);
                break;
            case 2:
                // A type-2 pair must carry a List of String.
                List<String> hotTags = (List<String>) viewModel.getDataSource().get(position).second;
                ((HomeHotTagsViewHolder)holder).bind(hotTags);
                break;
            case 3:
                // A type-3 pair must carry a List of TopicBean, and the holder also receives the
                // view model cast to PostViewModel.
                List<TopicBean> hotTopicBeans = (List<TopicBean>) viewModel.getDataSource().get(position).second;
                ((HomeHotTopicsViewHolder)holder).bind((PostViewModel) viewModel,hotTopicBeans);
                break;
        }
    }
}
