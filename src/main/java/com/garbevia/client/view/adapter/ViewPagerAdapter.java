/*
 * Feeds a ViewPager from a list of entities that each carry a ready-made page view and a title;
 * pages are attached to and detached from the container by list position, and the view itself is
 * returned as the page key.
 */
package com.garbevia.client.view.adapter;

import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.business.model.ViewPagerEntity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<ViewPagerEntity> mViewPagerEntities;


    public ViewPagerAdapter(List<ViewPagerEntity> mViewPagerEntities) {
        this.mViewPagerEntities = mViewPagerEntities;
    }

    @Override
    public int getCount() {
        return mViewPagerEntities.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up again by position instead of using object, so the entity at this
        // position must still be the one that was instantiated here.
        container.removeView(mViewPagerEntities.get(position).view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewPagerEntities.get(position).view);
        return mViewPagerEntities.get(position).view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mViewPagerEntities.get(position).title;
    }

}
