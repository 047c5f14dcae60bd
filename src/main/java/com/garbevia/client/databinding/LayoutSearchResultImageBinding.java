/*
 * Wraps the inflated search result image: it finds the root FrameLayout, the CardView cvBackground
 * and the SimpleDraweeView sdImg by id and exposes the last two as public fields. Nothing is bound
 * to an expression; the constructor schedules one pass through invalidateAll, and each
 * executeBindings pass only resets mDirtyFlags. The static inflate overloads create the view from
 * layout_search_result_image, and bind checks its root tag before building the binding.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;

/**
 * Binding for one search result image, with no variables. The holder sizes cvBackground itself.
 */
public class LayoutSearchResultImageBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 and 2 after the root at 0, hence the array size 3 in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cv_background, 1);
        sViewsWithIds.put(R.id.sd_img, 2);
    }

    // views
    @NonNull
    public final CardView cvBackground;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SimpleDraweeView sdImg;

    // fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutSearchResultImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, since there is no variable to listen to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cvBackground = (CardView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.sdImg = (SimpleDraweeView) bindings[2];
        setRootTag(root);
        // Sets the flags to 0x1 and schedules a pass, which only clears them again.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound; the pass only clears the flags.
        synchronized (this) {
            // Snapshot and clear share one lock, so a flag set by another thread mid-pass is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutSearchResultImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchResultImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and picks
        // this class by the root tag.
        return DataBindingUtil.<LayoutSearchResultImageBinding>inflate(inflater, R.layout.layout_search_result_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSearchResultImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchResultImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's XML layout params are not applied; the view then goes through
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_search_result_image, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSearchResultImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchResultImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected.
        if (!"layout/layout_search_result_image_0".equals(view.getTag())) {
            // A view with no tag also fails, and the message prints null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSearchResultImageBinding(bindingComponent, view);
    }
}
