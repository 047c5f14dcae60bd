/*
 * Binds a TopicBean to a followed-topic row, writing the topic name and two counts formatted
 * through string resources into three text views. setBean and the bean's change callback set bit
 * 0x1, invalidateAll sets 0x2, and each call requests a rebind. executeBindings then takes and
 * clears the bits under the lock and, if either bit is present, recomputes and writes all three
 * texts together. The constructor maps the views and calls invalidateAll so the first pass fills
 * every view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.TopicBean;

public class LayoutFollowedTopicBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sd_user_img, 4);
        sViewsWithIds.put(R.id.iv_right, 5);
    }
    // views
    public final ImageView ivRight;
    private final RelativeLayout mboundView0;
    public final SimpleDraweeView sdUserImg;
    public final TextView tvTopicDiscusses;
    public final TextView tvTopicFollowers;
    public final TextView tvTopicName;
    // variables
    private TopicBean mBean;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2, so the
     * binding reports pending work from creation.
     */
    private long mDirtyFlags = -1L;

    public LayoutFollowedTopicBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, filled by updateRegistration(0, ...) with the bean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivRight = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Binding tags are cleared on the tagged views; ivRight and sdUserImg were found by id and
        // keep their tags.
        this.mboundView0.setTag(null);
        this.sdUserImg = (SimpleDraweeView) bindings[4];
        this.tvTopicDiscusses = (TextView) bindings[3];
        this.tvTopicDiscusses.setTag(null);
        this.tvTopicFollowers = (TextView) bindings[2];
        this.tvTopicFollowers.setTag(null);
        this.tvTopicName = (TextView) bindings[1];
        this.tvTopicName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind; it lies inside the 0x3 mask that guards every
                // computation.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 1 is accepted; other ids return false.
            case 1 :
                setBean((TopicBean) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setBean(TopicBean Bean) {
        // Registering in slot 0 makes the bean's changes arrive at onFieldChange with localFieldId
        // 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    public TopicBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((TopicBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(TopicBean Bean, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-object notification, marks the row dirty; notifications
            // for single fields return false and leave the views unchanged.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means changes that arrive during this pass set
            // new bits and schedule another.
            mDirtyFlags = 0;
        }
        java.lang.String stringResourcesGetStringTvTopicFollowersResourcesGetStringRTopicFollowersBeanFollowCount = null;
        java.lang.String stringResourcesGetStringTvTopicDiscussesResourcesGetStringRTopicDiscussesBeanDiscussCount = null;
        int beanFollowCount = 0;
        java.lang.String beanName = null;
        int beanDiscussCount = 0;
        TopicBean bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean both counts stay 0 and the name stays null, so the row shows the
            // formatted strings for 0 and the name text is set to null.
            if (bean != null) {
                // read bean.followCount
                beanFollowCount = bean.followCount;
                // read bean.name
                beanName = bean.name;
                // read bean.discussCount
                beanDiscussCount = bean.discussCount;
            }
            // read @string/topic_followers(beanFollowCount)
            stringResourcesGetStringTvTopicFollowersResourcesGetStringRTopicFollowersBeanFollowCount = tvTopicFollowers.getResources().getString(R.string.topic_followers, beanFollowCount);
            // read @string/topic_discusses(beanDiscussCount)
            stringResourcesGetStringTvTopicDiscussesResourcesGetStringRTopicDiscussesBeanDiscussCount = tvTopicDiscusses.getResources().getString(R.string.topic_discusses, beanDiscussCount);
        }
        // Both 0x1 and 0x2 lead here, so all three texts are rewritten together whatever caused
        // the rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTopicDiscusses, stringResourcesGetStringTvTopicDiscussesResourcesGetStringRTopicDiscussesBeanDiscussCount);
            TextViewBindingAdapter.setText(this.tvTopicFollowers, stringResourcesGetStringTvTopicFollowersResourcesGetStringRTopicFollowersBeanFollowCount);
            TextViewBindingAdapter.setText(this.tvTopicName, beanName);
        }
    }

    public static LayoutFollowedTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating with a parent goes through DataBindingUtil; the parentless overloads inflate a
     * detached view and hand it to bind.
     */
    public static LayoutFollowedTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutFollowedTopicBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_followed_topic, root, attachToRoot, bindingComponent);
    }
    public static LayoutFollowedTopicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFollowedTopicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_followed_topic, null, false), bindingComponent);
    }
    public static LayoutFollowedTopicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFollowedTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views without this layout's root tag are rejected with a RuntimeException instead of
        // being mapped.
        if (!"layout/layout_followed_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFollowedTopicBinding(bindingComponent, view);
    }
}
