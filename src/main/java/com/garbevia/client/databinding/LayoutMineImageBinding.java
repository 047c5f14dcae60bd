/*
 * Keeps a card view for one image item in step with two observed inputs. An ImageBean's selected
 * state picks the selection icon, and a MineImageViewModel's editing state shows or hides both the
 * selection icon and the cover label. Setters and change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates just the views whose inputs were marked. The constructor marks everything dirty, so the
 * first pass writes every bound view.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.MineImageViewModel;

public class LayoutMineImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the sd_img view id to binding slot 3, so mapBindings finds that view by id rather than
     * by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sd_img, 3);
    }

    public final TextView ivSelected;
    public final SimpleDraweeView sdImg;
    public final TextView tvCover;
    private ImageBean mBean;
    private MineImageViewModel mViewModel;
    /**
     * Bitmask of pending updates, read and cleared under the object lock; the flag map at the end
     * lists what each bit means.
     */
    private long mDirtyFlags = -1;
    private final CardView mboundView0;

    public LayoutMineImageBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 2 reserves observed slots 0 and 1, which setBean and setViewModel register
        // through updateRegistration.
        super(bindingComponent, root, 2);
        // Collects the four views into slots 0 to 3; the tags on the views in slots 0 to 2 are
        // then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivSelected = (TextView) bindings[2];
        this.ivSelected.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.sdImg = (SimpleDraweeView) bindings[3];
        this.tvCover = (TextView) bindings[1];
        this.tvCover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the invalidate-all bit 0x10, which is part of both
            // masks 0x15 and 0x1a in executeBindings, so every bound view is rewritten on the next
            // pass.
            mDirtyFlags = 0x10L;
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
        // Id 1 routes to setBean and id 57 to setViewModel; any other id returns false because
        // this layout does not use it.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setBean((ImageBean) variable);
                break;
            case 57:
                setViewModel((MineImageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(ImageBean Bean) {
        // Moves observation of slot 0 to the new bean, so its later property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public ImageBean getBean() {
        return mBean;
    }

    public void setViewModel(MineImageViewModel ViewModel) {
        // Slot 1 observes the view model, so its change events reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public MineImageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, 0 for the bean and 1 for the view
        // model; returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBean((ImageBean) object, fieldId);
            case 1:
                return onChangeViewModel((MineImageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(ImageBean Bean, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a whole-object change and sets the same bit as setBean; id 44 sets the
            // bit the flag map names bean.selected; any other id returns false and schedules
            // nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 44: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(MineImageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 sets the viewModel bit, and id 11 sets the bit the flag map names
            // viewModel.editing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 11: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean beanSelected = false;
        boolean viewModelEditing = false;
        int viewModelEditingViewVISIBLEViewGONE = 0;
        Drawable beanSelectedIvSelectedAndroidDrawableIcImageSelectedIvSelectedAndroidDrawableIcImageUnselected = null;
        ImageBean bean = mBean;
        MineImageViewModel viewModel = mViewModel;

        // 0x15 combines bean (0x1), bean.selected (0x4) and invalidate-all (0x10); after setBean
        // alone the flags are 0x1, and 0x1 & 0x15 is non-zero, so the icon is recomputed.
        if ((dirtyFlags & 0x15L) != 0) {


            // A null bean leaves beanSelected false, which picks the unselected icon.
            if (bean != null) {
                // read bean.selected
                beanSelected = bean.isSelected();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (beanSelected) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (beanSelected) {
                beanSelectedIvSelectedAndroidDrawableIcImageSelectedIvSelectedAndroidDrawableIcImageUnselected = getDrawableFromResource(ivSelected, R.drawable.ic_image_selected);
            } else {
                beanSelectedIvSelectedAndroidDrawableIcImageSelectedIvSelectedAndroidDrawableIcImageUnselected = getDrawableFromResource(ivSelected, R.drawable.ic_image_unselected);
            }
        }
        // 0x1a combines viewModel (0x2), viewModel.editing (0x8) and invalidate-all (0x10); a
        // bean-only change (0x1) masks to zero here and leaves visibility untouched.
        if ((dirtyFlags & 0x1aL) != 0) {


            // A null view model counts as not editing, so both views get GONE.
            if (viewModel != null) {
                // read viewModel.editing
                viewModelEditing = viewModel.isEditing();
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModelEditing) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (viewModelEditing) {
                viewModelEditingViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                viewModelEditingViewVISIBLEViewGONE = View.GONE;
            }
        }
        // Views are written only after all values are computed, and each write uses the same mask
        // as its computation.
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindingAdapter.setBackground(this.ivSelected, beanSelectedIvSelectedAndroidDrawableIcImageSelectedIvSelectedAndroidDrawableIcImageUnselected);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The selection icon and the cover label share one visibility value, visible only
            // while editing.
            this.ivSelected.setVisibility(viewModelEditingViewVISIBLEViewGONE);
            this.tvCover.setVisibility(viewModelEditingViewVISIBLEViewGONE);
        }
    }

    public static LayoutMineImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMineImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutMineImageBinding>inflate(inflater, R.layout.layout_mine_image, root, attachToRoot, bindingComponent);
    }

    public static LayoutMineImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMineImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_mine_image, null, false), bindingComponent);
    }

    public static LayoutMineImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMineImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException is thrown before the
        // binding is built.
        if (!"layout/layout_mine_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMineImageBinding(bindingComponent, view);
    }
    /* flag mapping
        0x1L: bean
        0x2L: viewModel
        0x4L: bean.selected
        0x8L: viewModel.editing
        0x10L: invalidate all
        0x20L / 0x40L: viewModel.editing false / true
        0x80L / 0x100L: bean.selected false / true
    */
}
