/*
 * Holds references to the five id-tagged views of one praise message row and a slot for a
 * MessageBean, and reports binding state to the data binding runtime. The constructor maps the
 * inflated tree into a six-entry array, keeps the views, then calls invalidateAll, which schedules
 * a pass of executeBindings. Since the bean feeds no expression, setBean only stores it and each
 * pass only resets mDirtyFlags to zero. The static inflate and bind methods are the entry points,
 * and bind refuses any view whose tag is not this layout's root tag.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.MessageBean;

/**
 * Binding for one praise message row. The bean variable is declared but no view reads it through
 * an expression: PraiseMessageViewHolder fills every view itself, so the binding pass has nothing
 * to write.
 */
public class LayoutPraiseMessageBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, found by its layout
     * tag, so the ids take slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sd_img, 1);
        sViewsWithIds.put(R.id.mViewRedPoint, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.tv_praise, 5);
    }

    // views
    @NonNull
    public final View mViewRedPoint;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SimpleDraweeView sdImg;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvPraise;
    @NonNull
    public final TextView tvTime;
    // variables
    @Nullable
    private MessageBean mBean;
    /**
     * Every bit starts set, so hasPendingBindings returns true until invalidateAll lowers the
     * value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPraiseMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class this binding observes no fields, so no listener slots are
        // allocated.
        super(bindingComponent, root, 0);
        // Size 6 covers the root at index 0 plus the five ids above; each view lands at the index
        // its id maps to, e.g. R.id.tv_time at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mViewRedPoint = (View) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.sdImg = (SimpleDraweeView) bindings[1];
        this.tvNickname = (TextView) bindings[4];
        this.tvPraise = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[3];
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the bean's bit, 0x2 means refresh everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock executeBindings takes to clear the flags, so the read sees
            // the latest value written under it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; the cast throws ClassCastException for an object that is not a
        // MessageBean, while null passes through. Other ids return false, telling the caller this
        // layout has no such variable.
        switch (variableId) {
            case 1:
                setBean((MessageBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the bean: no expression reads it, so there is no listener to register and
     * nothing to rebind.
     */
    public void setBean(@Nullable MessageBean Bean) {
        this.mBean = Bean;
    }

    @Nullable
    public MessageBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound; the pass only clears the flags.
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a flag set by another thread mid-pass
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutPraiseMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPraiseMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and builds this class from the layout's root tag.
        return DataBindingUtil.<LayoutPraiseMessageBinding>inflate(inflater, R.layout.layout_praise_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutPraiseMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPraiseMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent means the root's layout params from the XML are not applied;
        // the view then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_praise_message, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutPraiseMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPraiseMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected.
        if (!"layout/layout_praise_message_0".equals(view.getTag())) {
            // A view with no tag also fails the check, and the message then prints null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPraiseMessageBinding(bindingComponent, view);
    }
}
