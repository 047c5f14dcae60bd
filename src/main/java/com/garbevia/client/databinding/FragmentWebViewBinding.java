/*
 * Keeps the web view of the web-view layout as a typed field under its frame root. bind() verifies
 * the root tag. The constructor then maps two slots, clears the root's plain tag, attaches the
 * binding and calls invalidateAll. The pass that follows only resets the dirty flag, so
 * hasPendingBindings is true until then and false after.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garbevia.client.R;
import com.garbevia.client.view.widget.webview.system.SoQuWebView;

/**
 * Binds the fragment_web_view layout: the web view is referenced by id; the layout has no variables.
 */
public class FragmentWebViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mSoQuWebView is the only id, so it takes slot 1 after the root at 0, and the array length is
     * 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mSoQuWebView, 1);
    }

    public final SoQuWebView mSoQuWebView;
    // Views
    private final FrameLayout mboundView0;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1;

    public FragmentWebViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Fails with ClassCastException if the view with this id is not a SoQuWebView.
        this.mSoQuWebView = (SoQuWebView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a pass is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    public static FragmentWebViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from fragment_web_view carries this tag; other views are
        // rejected.
        if (!"layout/fragment_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWebViewBinding(bindingComponent, view);
    }
}
