/*
 * Binds a TopicBean's intro text into a hot-topic row; the name and image views are only exposed
 * as fields for other code to fill. setBean and the bean's whole-object change notification set
 * 0x1, and invalidateAll sets 0x2. executeBindings clears the bits under the lock and rewrites the
 * intro when either bit is present.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.TopicBean;

public class LayoutHomeHotTopicBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // sd_hot_topic and tv_name are found by id, taking slots 2 and 3 after the tagged slots 0
        // and 1.
        sViewsWithIds.put(R.id.sd_hot_topic, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }
    // views
    private final RelativeLayout mboundView0;
    public final SimpleDraweeView sdHotTopic;
    public final TextView tvIntro;
    public final TextView tvName;
    // variables
    private TopicBean mBean;
    /**
     * All bits stay set until invalidateAll in the constructor narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutHomeHotTopicBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by the bean registration in setBean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sdHotTopic = (SimpleDraweeView) bindings[2];
        this.tvIntro = (TextView) bindings[1];
        this.tvIntro.setTag(null);
        // tvName keeps its tag because it was found by id and nothing is bound to it here.
        this.tvName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the intro to be rewritten on the next pass.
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
            // Id 1 is the only variable; anything else returns false.
            case 1 :
                setBean((TopicBean) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setBean(TopicBean Bean) {
        // Registration in slot 0 routes the bean's notifications to onFieldChange.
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
            // Only the whole-object notification, field id 0, dirties the row; other field ids
            // return false.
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
            // The snapshot and reset happen under the lock so that notifications arriving during
            // binding schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanIntro = null;
        TopicBean bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves the intro null, so the intro text is set to null.
            if (bean != null) {
                // read bean.intro
                beanIntro = bean.intro;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvIntro, beanIntro);
        }
    }

    public static LayoutHomeHotTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation with a parent goes through DataBindingUtil; the parentless overloads inflate a
     * detached view and call bind.
     */
    public static LayoutHomeHotTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutHomeHotTopicBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_home_hot_topic, root, attachToRoot, bindingComponent);
    }
    public static LayoutHomeHotTopicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutHomeHotTopicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_home_hot_topic, null, false), bindingComponent);
    }
    public static LayoutHomeHotTopicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutHomeHotTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; anything else throws a
        // RuntimeException.
        if (!"layout/layout_home_hot_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHomeHotTopicBinding(bindingComponent, view);
    }
}
