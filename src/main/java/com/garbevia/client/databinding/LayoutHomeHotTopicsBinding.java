/*
 * Holds typed references to a text view and a RecyclerView under one LinearLayout, for callers
 * that fill the list and the text themselves. The constructor takes the view array from
 * mapBindings and keeps the root. It then attaches this binding to the root's tag so the framework
 * can find it from the view. invalidateAll, run last in the constructor, dirties the single flag
 * and schedules a pass. executeBindings zeroes the flag, after which hasPendingBindings returns
 * false until the next invalidation.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbevia.client.R;

/**
 * Binding for the hot-topics row of the home feed, with no variables.
 */
public class LayoutHomeHotTopicsBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_followed_topics, 1);
        // Slot 2 is the list and slot 1 the text view; the constructor casts by these numbers, not
        // by field order.
        sViewsWithIds.put(R.id.rv_hot_topic, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvHotTopic;
    @NonNull
    public final TextView tvFollowedTopics;

    // fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHomeHotTopicsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Cast from slot 2 to match the rv_hot_topic entry; a swapped index would fail with a
        // ClassCastException at construction.
        this.rvHotTopic = (RecyclerView) bindings[2];
        this.tvFollowedTopics = (TextView) bindings[1];
        setRootTag(root);
        // As the last step, after every view field is assigned, flags the binding dirty and
        // requests its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between any invalidateAll and the next executeBindings, including right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is refused with false, since nothing in this layout can receive one.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound; the pass only clears the flags.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the same lock as invalidateAll keeps a racing invalidation from being
            // lost.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutHomeHotTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeHotTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutHomeHotTopicsBinding>inflate(inflater, R.layout.layout_home_hot_topics, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutHomeHotTopicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeHotTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Goes through bind, so the root's layout tag is checked before the view is wrapped.
        return bind(inflater.inflate(R.layout.layout_home_hot_topics, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutHomeHotTopicsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeHotTopicsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected.
        if (!"layout/layout_home_hot_topics_0".equals(view.getTag())) {
            // Any view not inflated from this layout, or a root whose tag the constructor has
            // already cleared, ends here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHomeHotTopicsBinding(bindingComponent, view);
    }
}
