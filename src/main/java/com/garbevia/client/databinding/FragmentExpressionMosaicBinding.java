/*
 * Binds the mosaic fragment layout, exposing the step row, previous/next step icons, the
 * MosaicSeekBar and the yes/no icons as fields, and holding an ExpressionMosaicViewModel. No view
 * value depends on the view model: setViewModel only stores the reference, and executeBindings
 * just takes and clears the dirty flags. The static inflate and bind factories build the instance
 * after checking the root view's layout tag.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.ExpressionMosaicViewModel;

public class FragmentExpressionMosaicBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every non-root view is id-only, so the six slots after the root all come from this map.
        sViewsWithIds.put(R.id.mLayoutStep, 1);
        sViewsWithIds.put(R.id.iv_last_step, 2);
        sViewsWithIds.put(R.id.iv_next_step, 3);
        sViewsWithIds.put(R.id.mMosaicSeekBar, 4);
        sViewsWithIds.put(R.id.iv_no, 5);
        sViewsWithIds.put(R.id.iv_yes, 6);
    }
    // views
    public final android.widget.ImageView ivLastStep;
    public final android.widget.ImageView ivNextStep;
    public final android.widget.ImageView ivNo;
    public final android.widget.ImageView ivYes;
    public final android.widget.LinearLayout mLayoutStep;
    public final com.garbevia.client.expression.mosaic.seekbar.MosaicSeekBar mMosaicSeekBar;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private ExpressionMosaicViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentExpressionMosaicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots: the root at 0 and the six mapped views at 1 to 6; only the root's tag is
        // cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivLastStep = (android.widget.ImageView) bindings[2];
        this.ivNextStep = (android.widget.ImageView) bindings[3];
        this.ivNo = (android.widget.ImageView) bindings[5];
        this.ivYes = (android.widget.ImageView) bindings[6];
        this.mLayoutStep = (android.widget.LinearLayout) bindings[1];
        this.mMosaicSeekBar = (com.garbevia.client.expression.mosaic.seekbar.MosaicSeekBar) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; set from the constructor, it keeps
                // hasPendingBindings true until the first pass clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the viewModel id 57 and returns false for any other id, so the caller knows
        // this layout does not take that variable.
        switch(variableId) {
            // viewModel
            case 57 :
                setViewModel((ExpressionMosaicViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ExpressionMosaicViewModel ViewModel) {
        // Stores the reference only: it adds no listener, sets no dirty bit and requests no
        // rebind, so no view is updated from it here.
        this.mViewModel = ViewModel;
    }

    public ExpressionMosaicViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ExpressionMosaicViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (id 0) sets bit 0x1 and returns true so a rebind is scheduled; any
     * other property id returns false.
     */
    private boolean onChangeViewModel(ExpressionMosaicViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // whole view model
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // No bound view reads the view model, so the pass only consumes the pending flags,
            // which makes hasPendingBindings false afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentExpressionMosaicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionMosaicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentExpressionMosaicBinding>inflate(inflater, R.layout.fragment_expression_mosaic, root, attachToRoot, bindingComponent);
    }

    public static FragmentExpressionMosaicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionMosaicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, which throws RuntimeException for any
        // root whose tag is not this layout's marker.
        return bind(inflater.inflate(R.layout.fragment_expression_mosaic, null, false), bindingComponent);
    }

    public static FragmentExpressionMosaicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionMosaicBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_expression_mosaic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpressionMosaicBinding(bindingComponent, view);
    }
}
