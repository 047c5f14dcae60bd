/*
 * Binds the color-lump expression screen: it maps a LinearLayout root, a card, a grid list and two
 * image views into public fields, and it holds an ExpressionColorLumpViewModel. No view here has a
 * bound attribute, so executeBindings only clears pending flags, and setViewModel just keeps the
 * reference. The static inflate and bind methods create the binding and check the root's layout
 * tag first.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.ExpressionColorLumpViewModel;
import com.garbevia.client.view.widget.GridRecyclerView;

public class FragmentExpressionColorLumpBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All four child views are looked up by id into slots 1–4 of the mapBindings array; slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mCardView, 1);
        sViewsWithIds.put(R.id.mGridRecyclerView, 2);
        sViewsWithIds.put(R.id.iv_no, 3);
        sViewsWithIds.put(R.id.iv_yes, 4);
    }

    public final ImageView ivNo;
    public final ImageView ivYes;
    public final CardView mCardView;
    public final GridRecyclerView mGridRecyclerView;
    // variables
    private ExpressionColorLumpViewModel mViewModel;
    // Views
    private final LinearLayout rootView;
    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to super declares one observable local, the view-model slot handled in
     * onFieldChange; the five-entry array holds the root plus four children.
     */
    public FragmentExpressionColorLumpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivNo = (ImageView) bindings[3];
        this.ivYes = (ImageView) bindings[4];
        this.mCardView = (CardView) bindings[1];
        this.mGridRecyclerView = (GridRecyclerView) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh; with nothing bound, it only makes hasPendingBindings
            // report true until the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // 57 is the view-model id; any other id returns false.
            case 57: // viewModel
                setViewModel((com.garbevia.client.business.viewmodel.ExpressionColorLumpViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no observer is registered and no rebind is requested, and
     * executeBindings reads no model value, so setting a model changes nothing on screen.
     */
    public void setViewModel(ExpressionColorLumpViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public ExpressionColorLumpViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the single observable slot declared in the constructor; any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.garbevia.client.business.viewmodel.ExpressionColorLumpViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change to the whole object, is recognized; it sets 0x1 and reports the
     * change as handled, while specific property ids return false.
     */
    private boolean onChangeViewModel(ExpressionColorLumpViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, but no view reads them, so a pass only
        // resets the pending state that hasPendingBindings reports.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentExpressionColorLumpBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Overloads without a DataBindingComponent use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionColorLumpBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentExpressionColorLumpBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_expression_color_lump, root, attachToRoot, bindingComponent);
    }

    public static FragmentExpressionColorLumpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionColorLumpBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_expression_color_lump, null, false), bindingComponent);
    }

    public static FragmentExpressionColorLumpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionColorLumpBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of fragment_expression_color_lump carries this tag; any other view,
        // including one with a null tag, raises a RuntimeException before mapping starts.
        if (!"layout/fragment_expression_color_lump_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpressionColorLumpBinding(bindingComponent, view);
    }
}
