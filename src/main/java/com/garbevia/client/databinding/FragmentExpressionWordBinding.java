/*
 * Binds the fragment_expression_word layout: the constructor walks the inflated tree once and
 * fills the public view fields from fixed slots, and the static inflate and bind methods are the
 * ways to create it. An ExpressionWordViewModel can be attached but drives no view;
 * executeBindings only consumes the dirty bits kept in mDirtyFlags under the instance lock, where
 * 0x2 marks a full invalidation and 0x1 a view-model property change.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel;
import com.garbevia.client.view.widget.tablayout.TabLayout;

public class FragmentExpressionWordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots of the array mapBindings returns; slot 0 is the root, so the ids take
     * slots 1 to 6 and the array size is 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLayoutTop, 1);
        sViewsWithIds.put(R.id.mImageAdd, 2);
        sViewsWithIds.put(R.id.mTabLayout, 3);
        sViewsWithIds.put(R.id.mViewPager, 4);
        sViewsWithIds.put(R.id.iv_no, 5);
        sViewsWithIds.put(R.id.iv_yes, 6);
    }

    // views
    public final ImageView ivNo;
    public final ImageView ivYes;
    public final ImageView mImageAdd;
    public final RelativeLayout mLayoutTop;
    public final TabLayout mTabLayout;
    public final ViewPager mViewPager;
    // variables
    private ExpressionWordViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentExpressionWordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The casts assume the layout holds these view types at these ids; a mismatch throws
        // ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivNo = (ImageView) bindings[5];
        this.ivYes = (ImageView) bindings[6];
        this.mImageAdd = (ImageView) bindings[2];
        this.mLayoutTop = (RelativeLayout) bindings[1];
        this.mTabLayout = (TabLayout) bindings[3];
        this.mViewPager = (ViewPager) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // viewModel
            case 57:
                setViewModel((ExpressionWordViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit, registers no listener and requests no
     * rebind.
     */
    public void setViewModel(ExpressionWordViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public ExpressionWordViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ExpressionWordViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ExpressionWordViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // any property
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a change recorded during the pass sets
        // fresh bits for the next one; hasPendingBindings turns false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentExpressionWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentExpressionWordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_expression_word, root, attachToRoot, bindingComponent);
    }

    public static FragmentExpressionWordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionWordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.fragment_expression_word, null, false), bindingComponent);
    }

    public static FragmentExpressionWordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionWordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the expected tag and is rejected with a
        // RuntimeException.
        if (!"layout/fragment_expression_word_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpressionWordBinding(bindingComponent, view);
    }
    private final LinearLayout mboundView0;
}
