/*
 * Binds a post header layout to a PostBean, writing the bean's nickname into the user-name text
 * view and exposing the avatar, follow-status and title views for callers to fill themselves. The
 * constructor maps the inflated views, tags the root and calls invalidateAll so the first rebind
 * runs. After that, setBean and observed bean changes set a dirty bit and request a rebind, and
 * executeBindings later consumes those bits under the same lock. The static inflate and bind
 * methods are the entry points, and they reject views whose tag does not match this layout.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.garbevia.client.BR;
import com.garbevia.client.R;

public class LayoutPostDetailHeaderBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array; the root
     * (slot 0) and tvUserName (slot 1) are absent because they are found through their tags
     * instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sd_user_img, 2);
        sViewsWithIds.put(R.id.tv_follow_status, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    public final com.facebook.drawee.view.SimpleDraweeView sdUserImg;
    public final android.widget.TextView tvFollowStatus;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvUserName;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private com.garbevia.client.business.bean.PostBean mBean;

    // runtime
    private long mDirtyFlags = -1L;

    public LayoutPostDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills a five-slot array: slot 0 is the root, slot 1 the user name, and slots 2 to 4 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sdUserImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.tvFollowStatus = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvUserName = (android.widget.TextView) bindings[1];
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is harmless because 0x2 alone still passes the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 1 is accepted; any other id returns false so the caller knows the variable
            // does not belong to this layout.
            case 1 :
                setBean((com.garbevia.client.business.bean.PostBean) variable);
                return true;
        }
        return false;
    }

    public void setBean(com.garbevia.client.business.bean.PostBean Bean) {
        // Registers slot 0 on the new bean, replacing the listener on any previous one, so its
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    public com.garbevia.client.business.bean.PostBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.garbevia.client.business.bean.PostBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garbevia.client.business.bean.PostBean Bean, int fieldId) {
        switch (fieldId) {
            // Field id 0 is treated as a change to the bean; any other field id returns false and
            // schedules no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and is picked up by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String beanNickname = null;
            com.garbevia.client.business.bean.PostBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null bean the nickname stays null, so the text view is set to null.
            if (bean != null) {
                // read bean.nickname
                beanNickname = bean.nickname;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, beanNickname);
        }
    }

    public static LayoutPostDetailHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPostDetailHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent){
        return DataBindingUtil.<LayoutPostDetailHeaderBinding>inflate(inflater, com.garbevia.client.R.layout.layout_post_detail_header, root, attachToRoot, bindingComponent);
    }
    public static LayoutPostDetailHeaderBinding inflate(android.view.LayoutInflater inflater){
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPostDetailHeaderBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent){
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(com.garbevia.client.R.layout.layout_post_detail_header, null, false), bindingComponent);
    }
    public static LayoutPostDetailHeaderBinding bind(android.view.View view){
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPostDetailHeaderBinding bind(android.view.View view, DataBindingComponent bindingComponent){
        // A view inflated from any other layout has a different tag and throws here, before the
        // views are cast into the wrong fields.
        if (!"layout/layout_post_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPostDetailHeaderBinding(bindingComponent, view);
    }
}
