/*
 * Wraps an inflated dialog_update_version view in typed fields for its root, two texts and an
 * update control, with no binding expressions. bind checks the root tag, and the constructor maps
 * the tree once and schedules a first pass. invalidateAll sets the dirty flag, executeBindings
 * clears it and hasPendingBindings reads it, all under the instance lock.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbevia.client.R;

/**
 * Binds the dialog_update_version layout. The root is the dimmed backdrop (mRootView); the texts and
 * the update button are referenced by id; the layout has no variables.
 */
public class DialogUpdateVersionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The version name, description and update control take slots 1 to 3. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTextVersionName, 1);
        sViewsWithIds.put(R.id.mTextDesc, 2);
        sViewsWithIds.put(R.id.mImageUpdate, 3);
    }

    public final TextView mImageUpdate;
    public final RelativeLayout mRootView;
    public final TextView mTextDesc;
    public final TextView mTextVersionName;
    // Views
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1;

    public DialogUpdateVersionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // mImageUpdate is read as a TextView, so the view in slot 3 must be a TextView or this
        // cast throws.
        this.mImageUpdate = (TextView) bindings[3];
        // The root is kept as a public field, so callers can reach the root layout directly. Its
        // marker tag is cleared right after.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mTextDesc = (TextView) bindings[2];
        this.mTextVersionName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the all-ones start value to the single invalidate-all bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, and only executeBindings returns the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // No view is bound to an expression, so a pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogUpdateVersionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's tagged root passes, and a null or different tag throws before
        // anything is mapped.
        if (!"layout/dialog_update_version_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpdateVersionBinding(bindingComponent, view);
    }
}
