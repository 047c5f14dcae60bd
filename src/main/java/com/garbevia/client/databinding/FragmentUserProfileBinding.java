/*
 * Provides typed fields for the user-profile layout: the pull-to-refresh list and the back and
 * share image buttons over it. Instances come from the inflate overloads or from bind on an
 * existing root. bind rejects views without this layout's root tag. The constructor then maps four
 * slots, casts each to its type, attaches the binding and calls invalidateAll. The dirty flag is
 * set by invalidateAll and cleared by executeBindings under a lock, and hasPendingBindings reports
 * whether it is nonzero.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garbevia.client.R;
import com.garbevia.client.framework.pulltorefresh.PullToRefreshView;

/**
 * Binding for fragment_user_profile with no variables: the pull-to-refresh list and the back and
 * share buttons drawn over it.
 */
public class FragmentUserProfileBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ptr_user_profile, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
    }

    // views
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final PullToRefreshView ptrUserProfile;

    // fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observed fields, 0 here, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[2];
        this.ivShare = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // A ClassCastException here means the view with id ptr_user_profile is not a
        // PullToRefreshView.
        this.ptrUserProfile = (PullToRefreshView) bindings[1];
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
        // Read under the same lock executeBindings uses, so the check sees the latest value
        // written by invalidateAll or executeBindings.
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
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUserProfileBinding>inflate(inflater, R.layout.fragment_user_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are
        // dropped before bind checks the tag.
        return bind(inflater.inflate(R.layout.fragment_user_profile, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull View view) {
        // Shorthand for the two-argument bind with the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected.
        if (!"layout/fragment_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserProfileBinding(bindingComponent, view);
    }
}
