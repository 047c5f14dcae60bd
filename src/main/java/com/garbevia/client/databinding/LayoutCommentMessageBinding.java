/*
 * Binds one MessageBean to a message row, but fills only the sdImg avatar, from profilePicture,
 * and the tvContent text. The nickname, title, time and red-point views are exposed as fields and
 * are never written by this class. Bit 1 of mDirtyFlags marks a new or wholly changed bean, and
 * bit 2 marks a full refresh. executeBindings snapshots and clears the flags, then rewrites both
 * bound views when either bit is set.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.MessageBean;
import com.garbevia.client.utils.ImageBindingAdapter;

public class LayoutCommentMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views have ids but no binding expressions, so they fill slots 3 to 6 by id,
        // and their tags are not cleared.
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.mViewRedPoint, 6);
    }
    // views
    @NonNull
    public final View mViewRedPoint;
    @NonNull
    private final RelativeLayout rlMessageRoot;
    @NonNull
    public final SimpleDraweeView sdImg;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private MessageBean mBean;
    /**
     * Pending from construction; the constructor's invalidateAll narrows the value to 2.
     */
    private long mDirtyFlags = -1L;

    public LayoutCommentMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, used by the bean registered in setBean.
        super(bindingComponent, root, 1);
        // Seven views in total: root at 0, sdImg at 1, tvContent at 2, and the id-only views after
        // them.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mViewRedPoint = (View) bindings[6];
        this.rlMessageRoot = (RelativeLayout) bindings[0];
        this.rlMessageRoot.setTag(null);
        this.sdImg = (SimpleDraweeView) bindings[1];
        this.sdImg.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvContent.setTag(null);
        this.tvNickname = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the 0x3 mask, so both bound views are rewritten on the next pass.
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
            // Only variable id 1 is accepted; any other id returns false, so a caller can tell the
            // variable was not taken.
            case 1:
                setBean((MessageBean) variable);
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
                return onChangeBean((MessageBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(MessageBean bean, int fieldId) {
        switch (fieldId) {
            // Only field id 0 (whole bean changed) marks the views stale. Other field ids return
            // false and trigger no rebind.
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
        // The flags are copied and cleared under the lock, so bits set during the pass start
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanProfilePicture = null;
        java.lang.String beanContent = null;
        com.garbevia.client.business.bean.MessageBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both values stay null and are passed on as null.
                if (bean != null) {
                    // read bean.profilePicture
                    beanProfilePicture = bean.profilePicture;
                    // read bean.content
                    beanContent = bean.content;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar goes through loadCommentImage, the same loader the comment image cells
            // use, not the header loader.
            ImageBindingAdapter.loadCommentImage(this.sdImg, beanProfilePicture);
            TextViewBindingAdapter.setText(this.tvContent, beanContent);
        }
    }

    @NonNull
    public static LayoutCommentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutCommentMessageBinding>inflate(inflater, R.layout.layout_comment_message, root, attachToRoot, bindingComponent);
    }

    public static LayoutCommentMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_comment_message, null, false), bindingComponent);
    }

    public static LayoutCommentMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCommentMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's root tag, including
        // when the tag is null.
        if (!"layout/layout_comment_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCommentMessageBinding(bindingComponent, view);
    }

    @Nullable
    public MessageBean getBean() {
        return mBean;
    }

    public void setBean(@Nullable MessageBean Bean) {
        // Moves the change listener to the new bean; a null bean leaves nothing observed.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bean swap before the rebind is scheduled.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

}
