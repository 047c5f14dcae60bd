/*
 * Connects the inflated activity_main tree to three typed view fields and keeps the dirty-flag
 * bookkeeping that ViewDataBinding expects, even though no view is bound to data. Every static
 * inflate and bind path ends in the constructor. The constructor walks the tree once through
 * mapBindings and then requests a first pass. invalidateAll sets the flag and schedules a pass,
 * executeBindings clears it, and hasPendingBindings reports it, all under the instance lock.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garbevia.client.R;
import com.garbevia.client.view.widget.TabLayoutWrapper;

/**
 * Binding for activity_main with no variables: the first-class page container, the bottom tab bar
 * and the container that pushed pages are added to, drawn over the other two.
 */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Null because the layout has no include tags, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each id view its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so these ids use slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.home, 1);
        sViewsWithIds.put(R.id.bottom_navigation_tab, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    // views
    @NonNull
    public final TabLayoutWrapper bottomNavigationTab;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final FrameLayout home;
    @NonNull
    private final RelativeLayout mboundView0;

    // fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 is the slot count: the root plus the three id views. Each cast below must match
        // the view type in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomNavigationTab = (TabLayoutWrapper) bindings[2];
        this.content = (FrameLayout) bindings[3];
        this.home = (FrameLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's marker tag, which bind has already checked, before setRootTag ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so the next frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single invalidate-all bit and replaces the all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until a pass sets the flags back to
            // zero.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound; the pass only clears the flags.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. attachToRoot decides whether the new root is added
        // to the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container. The result still passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
