/*
 * Supplies the pages of a topic detail screen as TopicLayout views, one for each position counted
 * by getCount. getViews builds the pages. onBind gives a page the topic name from the view model
 * each time that page is bound.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;

import com.garbevia.client.business.viewmodel.TopicViewModel;
import com.garbevia.client.framework.middleware.MultiTypePageAdapter;
import com.garbevia.client.framework.middleware.PagerWrapper;
import com.garbevia.client.framework.utils.TabData;
import com.garbevia.client.view.pager.TopicLayout;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailPageAdapter extends MultiTypePageAdapter<TopicViewModel> {

    private ArrayList<PagerWrapper> soQuTabLayoutWrappers;

    public TopicDetailPageAdapter(LayoutInflater inflater, TabData[] tabData, TopicViewModel viewModel) {
        super(inflater, tabData, viewModel);
    }

    @Override
    protected List<PagerWrapper> getViews(LayoutInflater inflater) {

        // Each call starts a new list, so pages built by an earlier call are not kept in it.
        soQuTabLayoutWrappers = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {

            TopicLayout topicLayout = new TopicLayout(inflater.getContext());

            // Position 0 gets topic type 1 and position 1 gets type 2. Any position beyond these
            // adds no page, so the list holds at most two pages.
            switch (i) {
                case 0:
                    topicLayout.setTopicType(1);
                    soQuTabLayoutWrappers.add(topicLayout);
                    break;
                case 1:
                    topicLayout.setTopicType(2);
                    soQuTabLayoutWrappers.add(topicLayout);
                    break;
            }
        }

        return soQuTabLayoutWrappers;
    }

    @Override
    protected void onBind(PagerWrapper soQuPagerWrapper, int position) {
        ((TopicLayout) soQuPagerWrapper).setTopicName(getViewModel().getTopicName());
    }
}
