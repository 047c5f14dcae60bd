/*
 * Binds a UserBean to a function panel whose only bound view, mboundView1, shows the bean's
 * message count as text and is visible only when a bean is present and the count is positive.
 * setBean and a whole-object change notice set a dirty bit and request a rebind. executeBindings
 * then recomputes the text and visibility together in one pass. The four tv views are exposed to
 * other code and receive no bound values here.
 */
package com.garbevia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.BR;
import com.garbevia.client.R;

public class LayoutMineFunctionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by id, placed at slots 2 to 5 after the tagged root and count view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_posts, 2);
        sViewsWithIds.put(R.id.tv_messages, 3);
        sViewsWithIds.put(R.id.tv_collections, 4);
        sViewsWithIds.put(R.id.tv_topic, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    public final android.widget.TextView tvCollections;
    public final android.widget.TextView tvMessages;
    public final android.widget.TextView tvPosts;
    public final android.widget.TextView tvTopic;
    // variables
    private com.garbevia.client.business.bean.UserBean mBean;
    /**
     * 0x1 means the bean changed, 0x2 a full invalidation; higher bits exist only on the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMineFunctionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field: the bean in slot 0.
        super(bindingComponent, root, 1);
        // Six slots: 0 and 1 come from binding tags, 2 to 5 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCollections = (android.widget.TextView) bindings[4];
        this.tvMessages = (android.widget.TextView) bindings[3];
        this.tvPosts = (android.widget.TextView) bindings[2];
        this.tvTopic = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so the next pass rewrites the count view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, even the all-ones start value, keeps a pass pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted and routed to setBean; other ids return false.
        boolean variableSet = true;
            if (1 == variableId) {
                setBean((com.garbevia.client.business.bean.UserBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setBean(com.garbevia.client.business.bean.UserBean Bean) {
        // Slot 0 makes this bean's change notices arrive in onFieldChange.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    public com.garbevia.client.business.bean.UserBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.garbevia.client.business.bean.UserBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garbevia.client.business.bean.UserBean Bean, int fieldId) {
        // Only fieldId 0, a notice that the whole bean changed, triggers a rebind; a notice naming
        // a single property returns false, so the view refreshes only through setBean, fieldId 0
        // or invalidateAll.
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
        synchronized(this) {
            // Snapshot and clear under the lock so changes during the pass request another one
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean messageCountGtPeriod0 = false;
        java.lang.String messageCount = null;
        int messageCountVisibility = 0;
        com.garbevia.client.business.bean.UserBean bean = mBean;
        int beanMessageCount = 0;
        boolean beanNotNull = false;

        // Both bits take the same path, since the text and the visibility derive from one count.
        if ((dirtyFlags & 0x3L) != 0) {
                // read (bean != null)
                beanNotNull = (bean != null) ? true : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(beanNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read bean.messageCount
                beanMessageCount = (bean != null) ? bean.messageCount : 0;
                // read String.valueOf(bean.messageCount)
                messageCount = java.lang.String.valueOf(beanMessageCount);
        }
        // 0x8 is set only when the bean is non-null, so the comparison runs just then; a null bean
        // keeps messageCountGtPeriod0 false.
        if ((dirtyFlags & 0x8L) != 0) {
                messageCountGtPeriod0 = beanMessageCount > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // the message count is shown only when there are unread messages
                boolean showMessageCount = beanNotNull ? messageCountGtPeriod0 : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(showMessageCount) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: count 3 gives text "3" and VISIBLE; count 0 gives "0" and GONE; a null
                // bean gives "0" and GONE.
                messageCountVisibility = showMessageCount ? android.view.View.VISIBLE : android.view.View.GONE;
        }
            if((dirtyFlags & 0x3L) != 0) {
                    // Text is written even while the view is hidden, so it is already current when
                    // it becomes visible.
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, messageCount);
                this.mboundView1.setVisibility(messageCountVisibility);
            }
    }
    public static LayoutMineFunctionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMineFunctionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding for its root.
        return android.databinding.DataBindingUtil.<LayoutMineFunctionBinding>inflate(inflater, R.layout.layout_mine_function, root, attachToRoot, bindingComponent);
    }
    public static LayoutMineFunctionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMineFunctionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the detached root.
        return bind(inflater.inflate(R.layout.layout_mine_function, null, false), bindingComponent);
    }
    public static LayoutMineFunctionBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMineFunctionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, or none, throws instead of mapping
        // the view.
        if (!"layout/layout_mine_function_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMineFunctionBinding(bindingComponent, view);
    }
}
