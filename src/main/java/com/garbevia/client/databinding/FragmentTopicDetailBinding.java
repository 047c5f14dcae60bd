/*
 * Keeps the topic detail screen's views in step with one TopicBean. The constructor maps the
 * inflated layout into thirteen view slots, exposes most of them as fields and marks everything
 * for refresh. setBean, or a whole-bean change notice from the bean, sets a dirty bit and
 * schedules a rebind. executeBindings later reads followCount, discussCount and followed to fill
 * two counters and pick the follow button's background. The dirty state lives in mDirtyFlags,
 * which after construction is read and written under a lock on this binding.
 */
package com.garbevia.client.databinding;

import com.garbevia.client.BR;
import com.garbevia.client.R;

public class FragmentTopicDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the bindings array. Slots 0 to 3 are not listed here;
     * they hold the root and the three views that receive bound values.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sd_topic_detail, 4);
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_share, 7);
        sViewsWithIds.put(R.id.tv_topic_name, 8);
        sViewsWithIds.put(R.id.tv_follower, 9);
        sViewsWithIds.put(R.id.tl_tab, 10);
        sViewsWithIds.put(R.id.vp_content, 11);
        sViewsWithIds.put(R.id.ll_discovery, 12);
    }
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivShare;
    public final android.widget.LinearLayout llDiscovery;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rlTitle;
    public final com.facebook.drawee.view.SimpleDraweeView sdTopicDetail;
    public final android.support.design.widget.TabLayout tlTab;
    public final android.widget.TextView tvFollowStatus;
    public final android.widget.TextView tvFollower;
    public final android.widget.TextView tvTopicDiscusses;
    public final android.widget.TextView tvTopicFollowers;
    public final android.widget.TextView tvTopicName;
    public final android.support.v4.view.ViewPager vpContent;
    private com.garbevia.client.business.bean.TopicBean mBean;

    public FragmentTopicDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observable registration slot, used as local field id 0 for the bean
        // in setBean and onFieldChange.
        super(bindingComponent, root, 1);
        // 13 is the slot count: the nine ids listed above (slots 4 to 12) plus the root and the
        // three bound views (slots 0 to 3).
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[6];
        this.ivShare = (android.widget.ImageView) bindings[7];
        this.llDiscovery = (android.widget.LinearLayout) bindings[12];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the bound views were found through their tags, so those tags are cleared
        // once each view is stored.
        this.mboundView0.setTag(null);
        this.rlTitle = (android.widget.RelativeLayout) bindings[5];
        this.sdTopicDetail = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.tlTab = (android.support.design.widget.TabLayout) bindings[10];
        this.tvFollowStatus = (android.widget.TextView) bindings[3];
        this.tvFollowStatus.setTag(null);
        this.tvFollower = (android.widget.TextView) bindings[9];
        this.tvTopicDiscusses = (android.widget.TextView) bindings[2];
        this.tvTopicDiscusses.setTag(null);
        this.tvTopicFollowers = (android.widget.TextView) bindings[1];
        this.tvTopicFollowers.setTag(null);
        this.tvTopicName = (android.widget.TextView) bindings[8];
        this.vpContent = (android.support.v4.view.ViewPager) bindings[11];
        setRootTag(root);
        // Replaces the all-ones initial flags with only the refresh bit 0x2, so the first
        // executeBindings fills every bound view even while the bean is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests this bit together with the bean bit (mask 0x3), so setting
                // it forces a complete refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the only variable accepted; an object that is not a TopicBean makes the cast
            // throw ClassCastException, and any other id returns false without changing state.
            case 1 :
                setBean((com.garbevia.client.business.bean.TopicBean) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setBean(com.garbevia.client.business.bean.TopicBean Bean) {
        // Moves the slot 0 listener onto this bean, so its later change notices reach
        // onFieldChange with local id 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its bean property changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    public com.garbevia.client.business.bean.TopicBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, so any other local id returns false.
                return onChangeBean((com.garbevia.client.business.bean.TopicBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garbevia.client.business.bean.TopicBean Bean, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the bean dirty; a notice with any other id returns false, sets
            // no bit and triggers no rebind.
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
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangStringValueOfBeanFollowCountInt0 = 0;
        boolean beanFollowed = false;
        java.lang.String javaLangStringValueOfBeanFollowCount = null;
        java.lang.String javaLangStringValueOfBeanDiscussCount = null;
        android.graphics.drawable.Drawable beanFollowBeanFollower = null;
        int javaLangStringValueOfBeanDiscussCountInt0 = 0;
        com.garbevia.client.business.bean.TopicBean bean = mBean;

        // The bean bit 0x1 and the refresh bit 0x2 both lead here; e.g. followCount 12,
        // discussCount 3 and followed true give the texts "12" and "3" and the white translucent
        // background.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the counts stay 0 and followed stays false, so both counters
                // show "0" and the follow button gets the blue shape.
                if (bean != null) {
                    // read bean.followCount
                    javaLangStringValueOfBeanFollowCountInt0 = bean.followCount;
                    // read bean.followed
                    beanFollowed = bean.followed;
                    // read bean.discussCount
                    javaLangStringValueOfBeanDiscussCountInt0 = bean.discussCount;
                }


                // read String.valueOf(bean.followCount)
                javaLangStringValueOfBeanFollowCount = java.lang.String.valueOf(javaLangStringValueOfBeanFollowCountInt0);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanFollowed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read String.valueOf(bean.discussCount)
                javaLangStringValueOfBeanDiscussCount = java.lang.String.valueOf(javaLangStringValueOfBeanDiscussCountInt0);


                // read bean.followed ? @drawable/white_translucent_15_rounded_shape : @drawable/blue_15_rounded_shape
                beanFollowBeanFollower = beanFollowed ? getDrawableFromResource(tvFollowStatus, R.drawable.white_translucent_15_rounded_shape) : getDrawableFromResource(tvFollowStatus, R.drawable.blue_15_rounded_shape);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tvFollowStatus only gets a background here; this binding never sets its text.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFollowStatus, beanFollowBeanFollower);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicDiscusses, javaLangStringValueOfBeanDiscussCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicFollowers, javaLangStringValueOfBeanFollowCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.followed ? @drawable/white_translucent_15_rounded_shape : @drawable/blue_15_rounded_shape == false
        flag 3 (0x8L): bean.followed ? @drawable/white_translucent_15_rounded_shape : @drawable/blue_15_rounded_shape == true
    flag mapping end*/

    public static FragmentTopicDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTopicDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for its root.
        return android.databinding.DataBindingUtil.<FragmentTopicDetailBinding>inflate(inflater, R.layout.fragment_topic_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentTopicDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTopicDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag and wraps it through bind.
        return bind(inflater.inflate(R.layout.fragment_topic_detail, null, false), bindingComponent);
    }
    public static FragmentTopicDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTopicDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root must carry this exact tag; a view from another layout, or one with no
        // tag, throws, and the message includes the tag that was found.
        if (!"layout/fragment_topic_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTopicDetailBinding(bindingComponent, view);
    }
}
