/*
 * Binds the fragment_mine_image layout to a MineImageViewModel, showing the model's deleted name
 * in a text view and showing the delete bar only while the model is editing. Each update path sets
 * bits in mDirtyFlags under the object lock and asks for a rebind: bit 0x1 means a new or wholly
 * changed model, 0x2 means editing, 0x4 means deletedName, and 0x8 means refresh everything.
 * executeBindings takes and clears those bits, reads only the getters the set bits need, and
 * writes only the views they affect. The static bind helpers check the root's layout tag before
 * calling the constructor, which reads the views from the inflated tree.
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

import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.MineImageViewModel;
import com.garbevia.client.view.widget.PullToRefreshGridView;

public class FragmentMineImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the grid view is found by resource id, and it goes into slot 3 of the bindings array.
     * Slots 0 to 2 hold the views that carry expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh_grid_view, 3);
    }
    private final RelativeLayout mboundView0;
    public final PullToRefreshGridView pullToRefreshGridView;
    public final RelativeLayout rlDelete;
    private final TextView mboundView2;
    private MineImageViewModel mViewModel;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x8 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentMineImageBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 is the one observable this binding watches: the view model, registered as
        // local field 0 in setViewModel.
        super(bindingComponent, root, 1);
        // Four slots, 0 to 3, matching the highest index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Views that carry expressions have their layout tag cleared once they are read. The grid
        // view, found by id, keeps its tag.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.pullToRefreshGridView = (PullToRefreshGridView) bindings[3];
        this.rlDelete = (RelativeLayout) bindings[1];
        this.rlDelete.setTag(null);
        setRootTag(root);
        // Forces a first pass even with no view model. With a null model the text is set to null
        // and the delete bar becomes GONE, because editing defaults to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is included in both masks, 0xd and 0xb, so this one bit refreshes both
                // views.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 57 is the id of the view model variable. Any other id returns false, so a caller can
            // tell that the variable does not belong to this layout.
            case 57 :
                setViewModel((com.garbevia.client.business.viewmodel.MineImageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(MineImageViewModel ViewModel) {
        // Starts listening to the new model as local field 0 and stops listening to the previous
        // one. A null model only unregisters, and the views then get their default values.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public MineImageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reached when the watched model raises a property change. A true result makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MineImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MineImageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports the whole object as changed, so it sets the same bit as a new
            // model and refreshes both views.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // This bit feeds only the 0xd mask, so it refreshes only the deleted-name text.
            case 8: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // This bit feeds only the 0xb mask, so it refreshes only the delete bar's visibility.
            case 11: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other property id is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step. A change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeletedName = null;
        int viewModelEditingViewVISIBLE = 0;
        boolean viewModelEditing = false;
        com.garbevia.client.business.viewmodel.MineImageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8: a new model, a deletedName change, or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.deletedName
                    viewModelDeletedName = viewModel.getDeletedName();
                }
            }
            // 0xb is 0x1 | 0x2 | 0x8: a new model, an editing change, or a full refresh.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.editing
                    viewModelEditing = viewModel.isEditing();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(viewModelEditing) {
                            dirtyFlags |= 0x20L;
                        }
                    else {
                            dirtyFlags |= 0x10L;
                        }
                }
                // read viewModel.editing ? VISIBLE : GONE
                viewModelEditingViewVISIBLE = viewModelEditing ? View.VISIBLE : View.GONE;
            }
        }

        // For example, an editing-only change (0x2) gives 0x2 & 0xd = 0, so the text view is left
        // untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDeletedName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.rlDelete.setVisibility(viewModelEditingViewVISIBLE);
        }
    }

    /**
     * Both parameterless-component overloads pass the default DataBindingComponent.
     */
    public static FragmentMineImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMineImageBinding>inflate(inflater, com.garbevia.client.R.layout.fragment_mine_image, root, attachToRoot, bindingComponent);
    }

    public static FragmentMineImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent and then binds the detached root.
        return bind(inflater.inflate(com.garbevia.client.R.layout.fragment_mine_image, null, false), bindingComponent);
    }

    public static FragmentMineImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_mine_image_0". A view from any other
        // layout, or one with no tag, throws a RuntimeException before any slot is cast.
        if (!"layout/fragment_mine_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineImageBinding(bindingComponent, view);
    }
}
