/*
 * Binds the fragment_photo_maker layout to a PhotoMakerViewModel. Four model properties drive four
 * views: the title bar's visibility, the visibility of the back-and-forward container, and the
 * enabled state of the last-step and next-step buttons. setViewModel and property callbacks set
 * bits in mDirtyFlags under the object lock: 0x1 means a new or wholly changed model, 0x2
 * hideTitle, 0x4 showBackOrForwardView, 0x8 enableLastStep, 0x10 enableNextStep, and 0x20 refresh
 * everything. executeBindings takes and clears the bits and writes a view only when its mask
 * overlaps them. Most other views, including the MakerView, are only exposed as fields for
 * callers. bind checks the root's layout tag first.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.PhotoMakerViewModel;
import com.garbevia.client.expression.view.MakerView;

public class FragmentPhotoMakerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine views with no expressions are found by resource id, in slots 5 to 13. Slots 0 to 4
        // hold the root and the four bound views, which are read by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mv_make, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_teach, 7);
        sViewsWithIds.put(R.id.mTextSave, 8);
        sViewsWithIds.put(R.id.tv_menu, 9);
        sViewsWithIds.put(R.id.tv_text, 10);
        sViewsWithIds.put(R.id.tv_sticker, 11);
        sViewsWithIds.put(R.id.tv_color_lump, 12);
        sViewsWithIds.put(R.id.tv_mosaic, 13);
    }
    public final ImageView ivBack;
    public final ImageView ivLastStep;
    public final ImageView ivNextStep;
    public final ImageView ivTeach;
    public final RelativeLayout mRootView;
    public final TextView mTextSave;
    public final LinearLayout tvMenu;
    public final TextView tvColorLump;
    public final TextView tvMosaic;
    public final RelativeLayout rlTitle;
    public final TextView tvSticker;
    public final TextView tvText;
    private final LinearLayout mboundView2;

    public final MakerView mvMake;
    private PhotoMakerViewModel mViewModel;
    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentPhotoMakerBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 is the single watched observable: the view model, as local field 0.
        super(bindingComponent, root, 1);
        // Fourteen slots, 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[6];
        this.ivLastStep = (ImageView) bindings[3];
        // Only the views that carry expressions have their tag cleared. The id-only views keep
        // theirs.
        this.ivLastStep.setTag(null);
        this.ivNextStep = (ImageView) bindings[4];
        this.ivNextStep.setTag(null);
        this.ivTeach = (ImageView) bindings[7];
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mTextSave = (TextView) bindings[8];
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mvMake = (MakerView) bindings[5];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.rlTitle.setTag(null);
        this.tvColorLump = (TextView) bindings[12];
        this.tvMenu = (LinearLayout) bindings[9];
        this.tvMosaic = (TextView) bindings[13];
        this.tvSticker = (TextView) bindings[11];
        this.tvText = (TextView) bindings[10];
        setRootTag(root);
        // The first pass runs with a null model, where every flag is false. The title stays
        // VISIBLE, the back-and-forward container becomes GONE, and both step buttons are
        // disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The full-refresh bit here is 0x20, above the five property and model bits. It is
                // part of all four masks, so every bound view is refreshed.
                mDirtyFlags = 0x20L;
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
            // 57 is the view model variable's id. Any other id returns false.
            case 57 :
                setViewModel((com.garbevia.client.business.viewmodel.PhotoMakerViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(PhotoMakerViewModel ViewModel) {
        // Moves the listener from the previous model to this one. Passing null only unregisters
        // it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public PhotoMakerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PhotoMakerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PhotoMakerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole object changed, so it sets the model bit and refreshes
            // all four views.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Bit 0x8 is only in mask 0x29, so this updates the last-step button alone.
            case 13: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Bit 0x10 is only in mask 0x31, so this updates the next-step button alone.
            case 14: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Bit 0x2 is only in mask 0x23, so this updates the title bar alone.
            case 20: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Bit 0x4 is only in mask 0x25, so this updates the back-and-forward container alone.
            case 48: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Unlisted property ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step keeps changes that arrive mid-pass for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnableLastStep = false;
        int viewModelHideTitleViewGONEViewVISIBLE = 0;
        boolean viewModelHideTitle = false;
        boolean viewModelShowBackOrForwardView = false;
        int viewModelShowBackOrForwardViewViewVISIBLEViewGONE = 0;
        boolean viewModelEnableNextStep = false;
        com.garbevia.client.business.viewmodel.PhotoMakerViewModel viewModel = mViewModel;

        // 0x3f covers all six input bits, 0x1 through 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x29 is 0x20 | 0x8 | 0x1: a full refresh, an enableLastStep change, or a new model.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enableLastStep
                    viewModelEnableLastStep = viewModel.isEnableLastStep();
                }
            }
            // 0x23 is 0x20 | 0x2 | 0x1. It covers hideTitle, which is inverted: true hides the
            // title bar.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hideTitle
                    viewModelHideTitle = viewModel.isHideTitle();
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if(viewModelHideTitle) {
                            dirtyFlags |= 0x80L;
                        }
                    else {
                            dirtyFlags |= 0x40L;
                        }
                }
                // read viewModel.hideTitle ? GONE : VISIBLE
                viewModelHideTitleViewGONEViewVISIBLE = viewModelHideTitle ? View.GONE : View.VISIBLE;
            }
            // 0x25 is 0x20 | 0x4 | 0x1. It covers showBackOrForwardView, which is not inverted:
            // true shows the container.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showBackOrForwardView
                    viewModelShowBackOrForwardView = viewModel.isShowBackOrForwardView();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if(viewModelShowBackOrForwardView) {
                            dirtyFlags |= 0x200L;
                        }
                    else {
                            dirtyFlags |= 0x100L;
                        }
                }
                // read viewModel.showBackOrForwardView ? VISIBLE : GONE
                viewModelShowBackOrForwardViewViewVISIBLEViewGONE = viewModelShowBackOrForwardView ? View.VISIBLE : View.GONE;
            }
            // 0x31 is 0x20 | 0x10 | 0x1: a full refresh, an enableNextStep change, or a new model.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enableNextStep
                    viewModelEnableNextStep = viewModel.isEnableNextStep();
                }
            }
        }
        // For example, a hideTitle-only change (0x2) gives 0x2 & 0x29 = 0, so this button keeps
        // its state.
        if ((dirtyFlags & 0x29L) != 0) {
            this.ivLastStep.setEnabled(viewModelEnableLastStep);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.ivNextStep.setEnabled(viewModelEnableNextStep);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The container read from slot 2 is held only privately, so callers reach it only
            // through this binding.
            this.mboundView2.setVisibility(viewModelShowBackOrForwardViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.rlTitle.setVisibility(viewModelHideTitleViewGONEViewVISIBLE);
        }
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static FragmentPhotoMakerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPhotoMakerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPhotoMakerBinding>inflate(inflater, R.layout.fragment_photo_maker, root, attachToRoot, bindingComponent);
    }

    public static FragmentPhotoMakerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPhotoMakerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root.
        return bind(inflater.inflate(R.layout.fragment_photo_maker, null, false), bindingComponent);
    }

    public static FragmentPhotoMakerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPhotoMakerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_photo_maker_0", otherwise a
        // RuntimeException is thrown before any slot is cast.
        if (!"layout/fragment_photo_maker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPhotoMakerBinding(bindingComponent, view);
    }
}
