/*
 * Binds one image picker item. An ImageBean supplies a text view's number and picks that view's
 * background drawable, and an ImageViewModel's limit flag, together with the bean's selection,
 * decides whether tvCover shows. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots those bits, recomputes just the values whose
 * inputs changed and pushes them to the views. Both objects are observed through local field slots
 * 0 and 1, so their property changes reach onFieldChange, and instances come from the static
 * inflate and bind methods, which require the layout's root tag.
 */
package com.garbevia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.BR;
import com.garbevia.client.R;

public class LayoutImagePickerItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: views reached only by id land at slots 3 and
     * 4, after the tagged views at 0 to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sd_img, 3);
        sViewsWithIds.put(R.id.fl_selector, 4);
    }
    // views
    public final android.widget.FrameLayout flSelector;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    public final com.facebook.drawee.view.SimpleDraweeView sdImg;
    public final android.widget.TextView tvCover;
    // variables
    private com.garbevia.client.business.bean.ImageBean mBean;
    private com.garbevia.client.business.viewmodel.ImageViewModel mViewModel;
    /**
     * Pending work as bits: 0x1 bean replaced, 0x2 view model replaced, 0x4 and 0x8 bean property
     * changes, 0x10 a view model property change, 0x20 full invalidation; higher bits are set only
     * on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutImagePickerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observed local fields, matching the slots 0 and 1 used by
        // updateRegistration.
        super(bindingComponent, root, 2);
        // Five slots: indices 0 to 2 come from the layout's binding tags, 3 and 4 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flSelector = (android.widget.FrameLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags only served mapBindings, so they are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.sdImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.tvCover = (android.widget.TextView) bindings[1];
        this.tvCover.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views get values even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask executeBindings tests (0x2d, 0x25, 0x29, 0x37), so
                // the next pass recomputes and writes every bound view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all-ones start value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (1 == variableId) {
                setBean((com.garbevia.client.business.bean.ImageBean) variable);
            }
            else if (57 == variableId) {
                setViewModel((com.garbevia.client.business.viewmodel.ImageViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setBean(com.garbevia.client.business.bean.ImageBean Bean) {
        // Registering slot 0 attaches the change listener to this bean, so its notices reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        // Only marks bit 0x1 and schedules a pass; the views change later in executeBindings, not
        // here.
        super.requestRebind();
    }
    public com.garbevia.client.business.bean.ImageBean getBean() {
        return mBean;
    }
    public void setViewModel(com.garbevia.client.business.viewmodel.ImageViewModel ViewModel) {
        // Slot 1 routes this view model's change notices to onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.garbevia.client.business.viewmodel.ImageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.garbevia.client.business.bean.ImageBean) object, fieldId);
            case 1 :
                return onChangeViewModel((com.garbevia.client.business.viewmodel.ImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garbevia.client.business.bean.ImageBean Bean, int fieldId) {
        // fieldId 0 re-marks the whole bean; 44 maps to 0x4, which feeds the selection and cover
        // reads, and 33 to 0x8, which feeds only the number read; any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 44: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 33: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.garbevia.client.business.viewmodel.ImageViewModel ViewModel, int fieldId) {
        // 28 maps to 0x10, which appears only in mask 0x37, so it recomputes the cover's
        // visibility alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanNumber = null;
        com.garbevia.client.business.bean.ImageBean bean = mBean;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableBlue23CircleShapeTvCoverAndroidDrawableIcImageUnselectedMboundView2AndroidDrawableBlue23CircleShapeTvCoverAndroidDrawableIcImageUnselected = null;
        boolean beanSelected = false;
        boolean isLimit = false;
        com.garbevia.client.business.viewmodel.ImageViewModel viewModel = mViewModel;
        boolean beanNotSelected = false;
        int viewModelIsLimitTvCoverAndroidViewVISIBLETvCoverAndroidViewGONE = 0;

        // 0x2d gathers every bean-related bit: 0x1, 0x4, 0x8 and 0x20.
        if ((dirtyFlags & 0x2dL) != 0) {
                if ((dirtyFlags & 0x25L) != 0) {
                        // read bean.selected
                        beanSelected = (bean != null) ? bean.isSelected() : false;
                    if((dirtyFlags & 0x25L) != 0) {
                        if(beanSelected) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read beanSelected ? @drawable/blue_23_circle_shape : @drawable/ic_image_unselected
                        mboundView2AndroidDrawableBlue23CircleShapeTvCoverAndroidDrawableIcImageUnselectedMboundView2AndroidDrawableBlue23CircleShapeTvCoverAndroidDrawableIcImageUnselected = beanSelected ? getDrawableFromResource(mboundView2, R.drawable.blue_23_circle_shape) : getDrawableFromResource(mboundView2, R.drawable.ic_image_unselected);
                }
                // Only bean replacement, bit 0x8 or full invalidation rereads the number; a null
                // bean yields null text.
                if ((dirtyFlags & 0x29L) != 0) {
                        // read bean.number
                        beanNumber = (bean != null) ? bean.getNumber() : null;
                }
        }
        // 0x37 mixes view model and bean selection bits because the cover depends on both isLimit
        // and selection.
        if ((dirtyFlags & 0x37L) != 0) {
                // read viewModel.isLimit
                isLimit = (viewModel != null) ? viewModel.isLimit() : false;
            if((dirtyFlags & 0x37L) != 0) {
                if(isLimit) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0x80 is set above only when isLimit is true, so selection is read here just in that
        // case; otherwise beanNotSelected stays false.
        if ((dirtyFlags & 0x80L) != 0) {
                // read bean.selected
                beanSelected = (bean != null) ? bean.isSelected() : false;
            if((dirtyFlags & 0x25L) != 0) {
                if(beanSelected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                beanNotSelected = !beanSelected;
        }
        if ((dirtyFlags & 0x37L) != 0) {
                // the cover is shown once the selection limit is reached, on items that aren't selected
                boolean showCover = isLimit ? beanNotSelected : false;
            if((dirtyFlags & 0x37L) != 0) {
                if(showCover) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // Example: isLimit true with an unselected bean gives VISIBLE; isLimit true with a
                // selected bean, or isLimit false, gives GONE; a null view model reads isLimit as
                // false.
                viewModelIsLimitTvCoverAndroidViewVISIBLETvCoverAndroidViewGONE = showCover ? android.view.View.VISIBLE : android.view.View.GONE;
        }
            // Each write runs only when its inputs' mask matched, so views whose inputs did not
            // change are left alone.
            if((dirtyFlags & 0x25L) != 0) {
                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2AndroidDrawableBlue23CircleShapeTvCoverAndroidDrawableIcImageUnselectedMboundView2AndroidDrawableBlue23CircleShapeTvCoverAndroidDrawableIcImageUnselected);
            }
            if((dirtyFlags & 0x29L) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanNumber);
            }
            if((dirtyFlags & 0x37L) != 0) {
                    this.tvCover.setVisibility(viewModelIsLimitTvCoverAndroidViewVISIBLETvCoverAndroidViewGONE);
            }
    }
    public static LayoutImagePickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutImagePickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil creates this binding for the inflated root and returns
        // it.
        return android.databinding.DataBindingUtil.<LayoutImagePickerItemBinding>inflate(inflater, R.layout.layout_image_picker_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutImagePickerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutImagePickerItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the detached root.
        return bind(inflater.inflate(R.layout.layout_image_picker_item, null, false), bindingComponent);
    }
    public static LayoutImagePickerItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutImagePickerItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a view from another layout, or one with no tag,
        // throws instead of being mapped.
        if (!"layout/layout_image_picker_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutImagePickerItemBinding(bindingComponent, view);
    }
}
