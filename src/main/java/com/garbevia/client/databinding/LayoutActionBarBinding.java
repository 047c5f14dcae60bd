/*
 * Exposes the title bar's root and its left, title and right views as typed fields. The inflate
 * overloads inflate layout_action_bar and route into DataBindingUtil or bind. bind accepts only
 * the layout root carrying its tag; the constructor then maps six slots, casts them, attaches the
 * binding and calls invalidateAll. Since no variables exist, executeBindings only clears the dirty
 * flag that invalidateAll set and hasPendingBindings checks.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbevia.client.R;

/**
 * Binding for the title bar layout with no variables. The root itself is actionBarLayout, so a
 * background set on it covers the whole bar.
 */
public class LayoutActionBarBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_left_area, 1);
        sViewsWithIds.put(R.id.tv_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl_right_area, 4);
        sViewsWithIds.put(R.id.tv_right, 5);
    }

    // views
    @NonNull
    public final RelativeLayout actionBarLayout;
    @NonNull
    public final RelativeLayout rlLeftArea;
    @NonNull
    public final RelativeLayout rlRightArea;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;

    // fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionBarLayout = (RelativeLayout) bindings[0];
        // The root doubles as actionBarLayout, so clearing its plain tag here removes the marker
        // bind() checked; setRootTag then attaches this binding.
        this.actionBarLayout.setTag(null);
        this.rlLeftArea = (RelativeLayout) bindings[1];
        // rl_right_area was registered fourth, so it sits at index 4, while tv_title, registered
        // third, sits at 3.
        this.rlRightArea = (RelativeLayout) bindings[4];
        this.tvLeft = (TextView) bindings[2];
        this.tvRight = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that executeBindings also takes for its read-and-clear.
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
    public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutActionBarBinding>inflate(inflater, R.layout.layout_action_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes, such as its height, are not applied.
        return bind(inflater.inflate(R.layout.layout_action_bar, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutActionBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActionBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected.
        if (!"layout/layout_action_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutActionBarBinding(bindingComponent, view);
    }
}
