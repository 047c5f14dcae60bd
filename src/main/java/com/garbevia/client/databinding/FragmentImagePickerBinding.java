/*
 * Binds the fragment_image_picker layout to an ImageViewModel. The static inflate and bind methods
 * build an instance whose constructor puts the root LinearLayout and the ViewPager into public
 * fields and then marks the binding dirty. setViewModel only stores the model, and getViewModel
 * returns it. executeBindings takes and clears the dirty flags under the object lock but writes
 * nothing to the views, so this layout takes no data from the model here.
 */
package com.garbevia.client.databinding;

import android.view.View;

import com.garbevia.client.R;

public class FragmentImagePickerBinding extends android.databinding.ViewDataBinding  {

    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. vp_content goes to slot 1, and
     * the root fills slot 0 without an id entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_content, 1);
    }
    // views
    public final android.widget.LinearLayout llContainer;
    public final android.support.v4.view.ViewPager vpContent;
    // variables
    private com.garbevia.client.business.viewmodel.ImageViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentImagePickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Walks the inflated tree and collects 2 views, found by binding tag or by the id table
        // above. Slots 0 and 1 are read just below, so the count has to cover both.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.llContainer.setTag(null);
        this.vpContent = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        // Replaces the initial -1 flags with a single bit, so hasPendingBindings stays true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and onChangeViewModel uses 0x1 for model changes.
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
            // Any id other than 57 is refused with false, which tells the caller that the variable
            // does not belong to this layout.
            if (57 == variableId) {
                setViewModel((com.garbevia.client.business.viewmodel.ImageViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(com.garbevia.client.business.viewmodel.ImageViewModel ViewModel) {
        // Only stores the reference. No observer is registered and no flag is set, so no rebind
        // follows from this call.
        this.mViewModel = ViewModel;
    }
    public com.garbevia.client.business.viewmodel.ImageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled, and every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.garbevia.client.business.viewmodel.ImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.garbevia.client.business.viewmodel.ImageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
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
            // Reading and zeroing the flags under the lock means a change flagged during this call
            // waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentImagePickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImagePickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one step. The parent supplies
        // layout params, and attachToRoot decides whether the view is added to it.
        return android.databinding.DataBindingUtil.<FragmentImagePickerBinding>inflate(inflater, com.garbevia.client.R.layout.fragment_image_picker, root, attachToRoot, bindingComponent);
    }
    public static FragmentImagePickerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImagePickerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root gets no parent layout params until the caller
        // adds the view somewhere.
        return bind(inflater.inflate(com.garbevia.client.R.layout.fragment_image_picker, null, false), bindingComponent);
    }
    public static FragmentImagePickerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImagePickerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout must carry the tag layout/fragment_image_picker_0. Any other
        // view, including one with no tag, fails with a RuntimeException that names the tag it
        // found.
        if (!"layout/fragment_image_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImagePickerBinding(bindingComponent, view);
    }
}
