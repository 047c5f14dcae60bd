/*
 * Binds a UserBean to the profile header views: the nickname text and formatted fans and follows
 * counts. The static inflate and bind methods build the binding from the layout, and the
 * constructor collects the views and calls invalidateAll. Calling setBean, or a property change on
 * the observed bean, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits and writes the three texts.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.UserBean;

public class LayoutUserProfileHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no bound expressions to their slot in the bindings array; slots
     * 1 to 3 hold the bound text views and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SimpleDraweeView sdUserBackground;
    public final SimpleDraweeView sdUserImg;
    public final TextView tvFans;
    public final TextView tvFollowStatus;
    public final TextView tvFollows;
    public final TextView tvUserName;
    // variables
    private UserBean mBean;
    /**
     * Bit 0x1 means the bean changed and bit 0x2 means everything must be rebound; starting at -1
     * makes hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.sd_user_background, 4);
        sViewsWithIds.put(R.id.sd_user_img, 5);
        sViewsWithIds.put(R.id.tv_follow_status, 6);
    }

    public LayoutUserProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, which the bean uses at local field id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tag that marked this view for collection, leaving the view untagged
        // for app code.
        this.mboundView0.setTag(null);
        this.sdUserBackground = (SimpleDraweeView) bindings[4];
        this.sdUserImg = (SimpleDraweeView) bindings[5];
        this.tvFans = (TextView) bindings[3];
        this.tvFans.setTag(null);
        this.tvFollowStatus = (TextView) bindings[6];
        this.tvFollows = (TextView) bindings[2];
        this.tvFollows.setTag(null);
        this.tvUserName = (TextView) bindings[1];
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutUserProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutUserProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutUserProfileHeaderBinding>inflate(inflater, R.layout.layout_user_profile_header, root, attachToRoot, bindingComponent);
    }
    public static LayoutUserProfileHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutUserProfileHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_user_profile_header, null, false), bindingComponent);
    }
    public static LayoutUserProfileHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutUserProfileHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry the tag that marks it as this layout; any other view, including
        // one with a null tag, throws.
        if (!"layout/layout_user_profile_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutUserProfileHeaderBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bean bit, which is harmless
                // because 0x2 also falls inside the 0x3 mask that executeBindings tests.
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
            case 1 :
                setBean((UserBean) variable);
                return true;
        }
        return false;
    }

    public void setBean(UserBean Bean) {
        // Moves the change listener from the previous bean to this one, so its property changes
        // reach onFieldChange with local id 0; a null bean only drops the old listener.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public UserBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((UserBean) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the bean dirty; any other property id returns false and triggers no
     * rebind.
     */
    private boolean onChangeBean(UserBean object, int fieldId) {
        switch (fieldId) {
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
        // Flags are read and cleared under the lock, so a change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int beanFansCount = 0;
        java.lang.String tvFollowsAndroidStringUserFollowsBeanFollowCount = null;
        java.lang.String beanNickname = null;
        java.lang.String tvFansAndroidStringUserFansBeanFansCount = null;
        int beanFollowCount = 0;
        com.garbevia.client.business.bean.UserBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean the counts stay 0 and the nickname stays null, so both count texts
            // still format with 0 and the name text is cleared.
            if (bean != null) {
                // read bean.fansCount
                beanFansCount = bean.fansCount;
                // read bean.nickname
                beanNickname = bean.nickname;
                // read bean.followCount
                beanFollowCount = bean.followCount;
            }

            // For example, a fansCount of 12 is passed as the format argument of
            // R.string.user_fans, and that resource decides the final wording.
            tvFansAndroidStringUserFansBeanFansCount = tvFans.getResources().getString(R.string.user_fans, beanFansCount);
            tvFollowsAndroidStringUserFollowsBeanFollowCount = tvFollows.getResources().getString(R.string.user_follows, beanFollowCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvFans, tvFansAndroidStringUserFansBeanFansCount);
            TextViewBindingAdapter.setText(this.tvFollows, tvFollowsAndroidStringUserFollowsBeanFollowCount);
            TextViewBindingAdapter.setText(this.tvUserName, beanNickname);
        }
    }
}
