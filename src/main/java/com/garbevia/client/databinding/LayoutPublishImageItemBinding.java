/*
 * Maps the inflated publish-image item into its root RelativeLayout, the SimpleDraweeView sdImg
 * and the ImageView ivSelected, and answers the data binding runtime's state queries. The
 * constructor fills a three-entry array, keeps the views and calls invalidateAll, whose scheduled
 * pass only resets mDirtyFlags. There are just two static entry points: inflate with a parent,
 * which goes through DataBindingUtil with the default component, and bind with an explicit
 * component, which checks the root tag first.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;

/**
 * Binds the layout_publish_image_item layout: one picked image of the publish grid with its
 * remove icon. Both views are referenced by id; the layout has no variables.
 */
public class LayoutPublishImageItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root, so the two ids take slots 1 and 2 and the array passed to
        // mapBindings has size 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sd_img, 1);
        sViewsWithIds.put(R.id.iv_selected, 2);
    }

    public final ImageView ivSelected;
    public final SimpleDraweeView sdImg;
    // Views
    private final RelativeLayout mboundView0;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1;

    public LayoutPublishImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields, as no model is listened to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivSelected = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping has used it, so calling bind on this same view
        // again fails its tag check.
        this.mboundView0.setTag(null);
        this.sdImg = (SimpleDraweeView) bindings[1];
        setRootTag(root);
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
            // Read under the lock executeBindings takes to clear the flags.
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
            // Cleared in the same lock as the read, so a flag set during a pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
    }

    public static LayoutPublishImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always uses the default component; no overload here takes one.
        return (LayoutPublishImageItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_publish_image_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPublishImageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or already bound, carries another tag and is
        // rejected here.
        if (!"layout/layout_publish_image_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPublishImageItemBinding(bindingComponent, view);
    }
}
