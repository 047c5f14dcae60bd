/*
 * Wraps an inflated dialog_report_menu view in typed fields for its RecyclerView and cancel
 * TextView, with nothing bound to data. bind checks the root tag. The constructor then maps the
 * tree once and schedules a first pass. Under the instance lock, invalidateAll sets the dirty
 * flag, executeBindings clears it and hasPendingBindings reads it.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbevia.client.R;

/**
 * Binds the dialog_report_menu layout: the reason list and the cancel entry are referenced by id;
 * the layout has no variables.
 */
public class DialogReportMenuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The list takes slot 1 and the cancel text slot 2. Slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mRecyclerView, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
    }

    public final RecyclerView mRecyclerView;
    public final TextView tvCancel;
    // Views
    private final RelativeLayout mboundView0;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1;

    public DialogReportMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots: root, list and cancel text. Each cast must match the layout, or
        // construction throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRecyclerView = (RecyclerView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's marker tag is cleared after mapping, before setRootTag records this binding.
        this.mboundView0.setTag(null);
        this.tvCancel = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Swaps the all-ones start value for the single invalidate-all bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, and the flags return to zero only in executeBindings.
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

    public static DialogReportMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag differs from this layout's root marker, a null tag included.
        if (!"layout/dialog_report_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogReportMenuBinding(bindingComponent, view);
    }
}
