/*
 * Binds one ImageBean to a thumbnail cell by loading its absolutelyPath into sdImage through
 * ImageBindingAdapter.loadCommentImage. setBean, a whole-bean change notice and invalidateAll each
 * set a bit in mDirtyFlags and request a rebind. executeBindings reloads the image when either bit
 * is set. The delete icon has no binding and is exposed only as a field.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.utils.ImageBindingAdapter;

public class LayoutCommentImageCommitBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // iv_delete has an id but no binding expression, so it lands in slot 2, and its tag is not
        // cleared.
        sViewsWithIds.put(R.id.iv_delete, 2);
    }
    // views
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    private final RelativeLayout rlImageRoot;
    @NonNull
    private final SimpleDraweeView sdImage;
    // variables
    @Nullable
    private ImageBean mBean;
    /**
     * Pending from construction; the constructor's invalidateAll narrows the value to 2.
     */
    private long mDirtyFlags = -1L;

    public LayoutCommentImageCommitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, used by the bean in setBean.
        super(bindingComponent, root, 1);
        // Three views in total, with the root at index 0 and sdImage at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivDelete = (ImageView) bindings[2];
        this.rlImageRoot = (RelativeLayout) bindings[0];
        this.rlImageRoot.setTag(null);
        this.sdImage = (SimpleDraweeView) bindings[1];
        this.sdImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full refresh, and bit 1 is the bean; the 0x3 mask in executeBindings
            // accepts either.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 1 is accepted; any other id returns false.
            case 1:
                setBean((ImageBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((ImageBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(ImageBean bean, int fieldId) {
        switch (fieldId) {
            // Only field id 0, meaning the whole bean changed, marks the image stale. A notice
            // with any other field id returns false and leaves the image as it is.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during the pass schedules a
        // new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanAbsolutelyPath = null;
        com.garbevia.client.business.bean.ImageBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the path null, and null is what the loader receives.
                if (bean != null) {
                    // read bean.absolutelyPath
                    beanAbsolutelyPath = bean.absolutelyPath;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Loads whenever bit 1 or bit 2 was set, even if the path is the same as before.
            ImageBindingAdapter.loadCommentImage(this.sdImage, beanAbsolutelyPath);
        }
    }

    @NonNull
    public static LayoutCommentImageCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentImageCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutCommentImageCommitBinding>inflate(inflater, R.layout.layout_comment_image_commit, root, attachToRoot, bindingComponent);
    }

    public static LayoutCommentImageCommitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentImageCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_comment_image_commit, null, false), bindingComponent);
    }

    public static LayoutCommentImageCommitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCommentImageCommitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag by throwing a RuntimeException.
        if (!"layout/layout_comment_image_commit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCommentImageCommitBinding(bindingComponent, view);
    }

    @Nullable
    public ImageBean getBean() {
        return mBean;
    }

    public void setBean(@Nullable ImageBean Bean) {
        // Moves the change listener from the old bean to the new one, so later whole-bean notices
        // reach onFieldChange as slot 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the swap, then schedules executeBindings.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

}
