/*
 * Wraps the post detail layout, which has no variables and no observed data: the constructor maps
 * six views from the inflated tree into typed fields for callers to use directly. The dirty mask
 * only goes from its all-ones start value to 0x1 and then back to zero, and executeBindings clears
 * it without touching any view. The static inflate and bind methods reach the constructor after
 * bind checks the root view's tag.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garbevia.client.R;
import com.garbevia.client.view.widget.GridRecyclerView;

public class FragmentPostDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index in the array from mapBindings; slot 0, the root, is not
     * listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gv_post_detail, 1);
        sViewsWithIds.put(R.id.rv_image_list, 2);
        sViewsWithIds.put(R.id.rv_comment_container, 3);
        sViewsWithIds.put(R.id.et_comment, 4);
        sViewsWithIds.put(R.id.iv_comment, 5);
    }

    // views
    @NonNull
    public final EditText etComment;
    public final GridRecyclerView gvPostDetail;
    @NonNull
    public final ImageView ivComment;
    /**
     * Root view in slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    public final RelativeLayout rvCommentContainer;
    public final RecyclerView rvImageList;

    // fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPostDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, so nothing in this binding listens to a model.
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five id-mapped views at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds);
        this.etComment = (EditText) bindings[4];
        this.gvPostDetail = (GridRecyclerView) bindings[1];
        this.ivComment = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvCommentContainer = (RelativeLayout) bindings[3];
        this.rvImageList = (RecyclerView) bindings[2];
        setRootTag(root);
        // Even with nothing to bind, this turns the all-ones start value into 0x1, so
        // hasPendingBindings stays true until the first executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled, so every set request reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, since the constructor registers no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Only clears the pending bit, which turns hasPendingBindings back to false; no view is
        // written.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_post_detail, null, false), bindingComponent);

    }

    @NonNull
    public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPostDetailBinding>inflate(inflater, R.layout.fragment_post_detail, root, attachToRoot, bindingComponent);

    }

    public static FragmentPostDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated layout. Throws a RuntimeException if the
     * view's tag doesn't belong to this layout.
     *
     * @param view   The root view of inflated layout.
     * @param bindingComponent The DataBindingComponent.
     * @return The bound View.
     */
    public static FragmentPostDetailBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, fails here before the constructor's
        // casts.
        if (!"layout/fragment_post_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPostDetailBinding(bindingComponent, view);
    }
}
