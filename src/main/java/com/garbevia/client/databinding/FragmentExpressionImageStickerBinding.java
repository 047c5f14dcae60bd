/*
 * Binds the image-sticker fragment layout, exposing its title texts, recycler view and yes/no
 * icons as fields and holding an ExpressionImageStickerViewModel. No view value depends on the
 * view model: setViewModel only stores the reference, and executeBindings just takes and clears
 * the dirty flags. The static inflate and bind factories build the instance after checking the
 * root view's layout tag.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.ExpressionImageStickerViewModel;

public class FragmentExpressionImageStickerBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every non-root view is id-only, so all five slots after the root come from this map.
        sViewsWithIds.put(R.id.mTextTemplateName, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
        sViewsWithIds.put(R.id.iv_no, 3);
        sViewsWithIds.put(R.id.mTextTitle, 4);
        sViewsWithIds.put(R.id.iv_yes, 5);
    }
    // views
    public final android.widget.ImageView ivNo;
    public final android.widget.ImageView ivYes;
    public final android.support.v7.widget.RecyclerView mRecyclerView;
    public final android.widget.TextView mTextTemplateName;
    public final android.widget.TextView mTextTitle;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private ExpressionImageStickerViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentExpressionImageStickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six slots: the root at 0 and the five mapped views at 1 to 5; only the root's tag is
        // cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivNo = (android.widget.ImageView) bindings[3];
        this.ivYes = (android.widget.ImageView) bindings[5];
        this.mRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mTextTemplateName = (android.widget.TextView) bindings[1];
        this.mTextTitle = (android.widget.TextView) bindings[4];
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
        // Accepts only the viewModel id 57 and returns false for any other, so the caller can tell
        // this layout does not take the variable.
        switch(variableId) {
            // viewModel
            case 57 :
                setViewModel((ExpressionImageStickerViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ExpressionImageStickerViewModel ViewModel) {
        // Stores the reference only: unlike a registered variable, it adds no listener, sets no
        // dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    public ExpressionImageStickerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ExpressionImageStickerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (id 0) sets bit 0x1 and returns true so a rebind is scheduled; any
     * other property id returns false.
     */
    private boolean onChangeViewModel(ExpressionImageStickerViewModel ViewModel, int fieldId) {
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

    public static FragmentExpressionImageStickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionImageStickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentExpressionImageStickerBinding>inflate(inflater, R.layout.fragment_expression_image_sticker, root, attachToRoot, bindingComponent);
    }

    public static FragmentExpressionImageStickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionImageStickerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, which throws RuntimeException for any
        // root whose tag is not this layout's marker.
        return bind(inflater.inflate(R.layout.fragment_expression_image_sticker, null, false), bindingComponent);
    }

    public static FragmentExpressionImageStickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionImageStickerBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_expression_image_sticker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpressionImageStickerBinding(bindingComponent, view);
    }
}
