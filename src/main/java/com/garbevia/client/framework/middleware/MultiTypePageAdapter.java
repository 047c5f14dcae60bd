/*
 * ViewPager adapter whose pages are PagerWrapper views built once in the constructor by getViews
 * and then reused. instantiateItem connects a page to the shared manager view model, lets the
 * subclass bind it, runs its onCreate and adds it to the container. destroyItem only removes the
 * view, so the same wrapper is set up again when its position returns. Titles and page count come
 * from the tab data array.
 */
package com.garbevia.client.framework.middleware;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.framework.utils.TabData;

import java.util.List;

public abstract class MultiTypePageAdapter<VM extends BaseViewModel> extends PagerAdapter {
    private LayoutInflater mInflater;
    /**
     * Indexed by pager position, so getViews must return at least one wrapper per tab.
     */
    private List<PagerWrapper> soQuLayoutWrappers;
    protected TabData[] mTabData;
    private VM viewModel;

    public MultiTypePageAdapter(LayoutInflater inflater, TabData[] tabData, VM viewModel) {
        mInflater = inflater;
        mTabData = tabData;
        this.viewModel = viewModel;
        // getViews runs inside this constructor, before a subclass's own field initialisers have
        // run.
        soQuLayoutWrappers = getViews(mInflater);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the wrapper view itself, as returned by instantiateItem.
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabData[position].title;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PagerWrapper soQuLayoutWrapper = soQuLayoutWrappers.get(position);
        // init selects or creates the page's view model first, so onBind and onCreate both see it.
        // onBind runs before onCreate, so whatever the subclass hands over is in place when the
        // page builds its view and fetches data.
        soQuLayoutWrapper.init(getViewModel(), position);
        onBind(soQuLayoutWrapper, position);
        soQuLayoutWrapper.onCreate();

        container.addView(soQuLayoutWrapper);
        return soQuLayoutWrapper;
    }

    @Override
    public int getCount() {
        // Null tab data gives zero pages.
        return mTabData != null ? mTabData.length : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The wrapper stays in the list, so a later instantiateItem at this position runs init and
        // onCreate again on the same view.
        container.removeView(soQuLayoutWrappers.get(position));
    }

    protected abstract List<PagerWrapper> getViews(LayoutInflater inflater);

    protected abstract void onBind(PagerWrapper soQuLayoutWrapper, int position);

    public void reload() {
        if (soQuLayoutWrappers == null) return;
        for (int i = 0; i < soQuLayoutWrappers.size(); i++) {
            soQuLayoutWrappers.get(i).reload();
        }
    }

    /**
     * An out-of-range position throws from List.get; the exception is caught and printed, so the
     * call then does nothing.
     */
    public void reloadByPosition(int position) {
        if (soQuLayoutWrappers == null) return;
        try {
            soQuLayoutWrappers.get(position).reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected VM getViewModel() {
        return viewModel;
    }
}
