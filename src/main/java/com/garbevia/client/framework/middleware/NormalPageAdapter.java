package com.garbevia.client.framework.middleware;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.framework.router.ActivityDelegate;

import java.util.List;

/**
 * Pager adapter with one page per data item. A page's view is built by inflate each time the
 * pager instantiates it and dropped when destroyed.
 */
public abstract class NormalPageAdapter<T> extends PagerAdapter {

    private LayoutInflater mInflater;
    private List<T> mDataSource;

    public NormalPageAdapter(LayoutInflater inflater, List<T> dataSource) {
        mInflater = inflater;
        mDataSource = dataSource;
    }

    /**
     * Replaces the items; call notifyDataSetChanged afterwards.
     */
    public void setDataSource(List<T> dataSource) {
        mDataSource = dataSource;
    }

    protected abstract View inflate(LayoutInflater inflater, T data);

    /**
     * Leaves the page; the context must be the hosting activity, which implements
     * ActivityDelegate.
     */
    protected void goBack(Context context) {
        ((ActivityDelegate) context).goBack();
    }

    @Override
    public int getCount() {
        // The list may arrive after the adapter is set, so null means no pages yet.
        return mDataSource == null ? 0 : mDataSource.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View child = inflate(mInflater, mDataSource.get(position));
        container.addView(child);
        return child;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
