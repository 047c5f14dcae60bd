/*
 * Binds a UserBean to a fan row: a nickname, a fan count formatted through a string resource, and
 * a follow button whose background depends on the bean's followed value. Setters and the bean's
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object lock and writes only the affected views. The constructor
 * calls invalidateAll so the first pass writes every view, and the static bind and inflate methods
 * are how instances are created.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.UserBean;

public class LayoutFanBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag; sd_user takes slot 4, after the
     * tagged slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sd_user, 4);
    }
    // views
    private final RelativeLayout mboundView0;
    public final SimpleDraweeView sdUser;
    public final TextView tvFans;
    public final TextView tvFollow;
    public final TextView tvName;
    // variables
    private UserBean mBean;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutFanBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) fills with the
        // bean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Tagged views have their binding tags cleared once mapped; sdUser was found by id and is
        // left alone.
        this.mboundView0.setTag(null);
        this.sdUser = (SimpleDraweeView) bindings[4];
        this.tvFans = (TextView) bindings[2];
        this.tvFans.setTag(null);
        this.tvFollow = (TextView) bindings[3];
        this.tvFollow.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything; the 0x5 and 0x7 masks in executeBindings both
                // include it, so every view is written.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 routes to setBean; any other id returns false so the caller knows this layout
            // has no such variable.
            case 1 :
                setBean((UserBean) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setBean(UserBean Bean) {
        // Slot 0 registers the bean as an observable so its changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 marks the bean as replaced, which refreshes both texts and the follow
            // background.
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
                // Slot 0 is the only registration, so any other slot is ignored and returns false.
                return onChangeBean((UserBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(UserBean Bean, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object notification and dirties everything bound to the
            // bean, just as a new bean would.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 18 sets only 0x2, which executeBindings uses solely for the follow
            // background, so the texts are not rewritten.
            case 18: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Other field ids return false, telling the framework no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that arrive during binding
            // set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanNickname = null;
        int beanFansCount = 0;
        java.lang.String stringResourcesGetStringTvFansResourcesGetStringRUserFansCountBeanFansCount = null;
        boolean beanFollowedEq0 = false;
        Drawable beanFollowedEq1TvFollowAndroidDrawableIcUsercenterUnfollowBackg = null;
        Drawable beanFollowedEq0TvFollowAndroidDrawableIcUsercenterFollowBackgr = null;
        boolean beanFollowedEq1 = false;
        int beanFollowed = 0;
        UserBean bean = mBean;
        if ((dirtyFlags & 0x7L) != 0) {
            // The texts depend only on 0x1 and 0x4; with a null bean the count stays 0 and the
            // nickname null, so the count string is still formatted, with 0.
            if ((dirtyFlags & 0x5L) != 0) {
                if (bean != null) {
                    // read bean.fansCount
                    beanFansCount = bean.fansCount;
                    // read bean.nickname
                    beanNickname = bean.nickname;
                }
                // read @string/user_fans_count(beanFansCount)
                stringResourcesGetStringTvFansResourcesGetStringRUserFansCountBeanFansCount = tvFans.getResources().getString(R.string.user_fans_count, beanFansCount);
            }
            // With a null bean followed stays 0, which selects the follow drawable.
            if (bean != null) {
                // read bean.followed
                beanFollowed = bean.getFollowed();
            }
            // read beanFollowed == 0
            beanFollowedEq0 = (beanFollowed) == (0);
            if ((dirtyFlags & 0x7L) != 0) {
                    // 0x40 selects the follow drawable, 0x20 the unfollow/mutual one
                    dirtyFlags |= beanFollowedEq0 ? 0x40L : 0x20L;
            }
        }
        // Bit 0x20 exists only in this local copy and means followed is nonzero; for example,
        // followed 1 gives the unfollow drawable and followed 2 gives the mutual one.
        if ((dirtyFlags & 0x20L) != 0) {
            // read beanFollowed == 1
            beanFollowedEq1 = (beanFollowed) == (1);
            if ((dirtyFlags & 0x20L) != 0) {
                    dirtyFlags |= beanFollowedEq1 ? 0x10L : 0x8L;
            }
            // read beanFollowed == 1 ? @drawable/ic_usercenter_unfollow : @drawable/ic_usercenter_mutual
            beanFollowedEq1TvFollowAndroidDrawableIcUsercenterUnfollowBackg = ((beanFollowedEq1) ? (getDrawableFromResource(tvFollow, R.drawable.ic_usercenter_unfollow)) : (getDrawableFromResource(tvFollow, R.drawable.ic_usercenter_mutual)));
        }
        // Final choice: followed 0 gives the follow drawable, otherwise the one picked above; the
        // 0x8 and 0x10 bits set earlier are not read again.
        if ((dirtyFlags & 0x7L) != 0) {
            // read beanFollowed == 0 ? @drawable/ic_usercenter_follow : (beanFollowed == 1 ? @drawable/ic_usercenter_unfollow : @drawable/ic_usercenter_mutual)
            beanFollowedEq0TvFollowAndroidDrawableIcUsercenterFollowBackgr = ((beanFollowedEq0) ? (getDrawableFromResource(tvFollow, R.drawable.ic_usercenter_follow)) : (beanFollowedEq1TvFollowAndroidDrawableIcUsercenterUnfollowBackg));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvFans, stringResourcesGetStringTvFansResourcesGetStringRUserFansCountBeanFansCount);
            TextViewBindingAdapter.setText(this.tvName, beanNickname);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.tvFollow, beanFollowedEq0TvFollowAndroidDrawableIcUsercenterFollowBackgr);
        }
    }

    /**
     * Inflate overloads taking a parent go through DataBindingUtil; the parentless ones inflate a
     * detached view and pass it to bind.
     */
    public static LayoutFanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutFanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_fan, root, attachToRoot, bindingComponent);
    }
    public static LayoutFanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_fan, null, false), bindingComponent);
    }
    public static LayoutFanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFanBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's root tag; any other view, or one with no tag, throws a
        // RuntimeException.
        if (!"layout/layout_fan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFanBinding(bindingComponent, view);
    }
}
