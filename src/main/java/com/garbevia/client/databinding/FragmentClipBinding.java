/*
 * Connects the clip-editing screen's views to a PhotoClipViewModel. The constructor maps the
 * inflated view tree into fields, and setViewModel (or setVariable) attaches the model and
 * observes it. The model's change notifications set bits in mDirtyFlags, and executeBindings later
 * reads and clears those bits. For each view whose bit group is set, it reads the matching boolean
 * getter and applies a drawable, clickability or enabled state. Each update of mDirtyFlags after
 * construction is synchronized on this binding, so notifications and the binding pass share that
 * one field through a single lock.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import com.garbevia.client.business.viewmodel.PhotoClipViewModel;
import com.warkiz.widget.IndicatorSeekBar;
import com.yalantis.ucrop.view.UCropView;

public class FragmentClipBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no bound attributes to slots 6–12 of the array built by
     * mapBindings; slots 1–5 are the bound views found by their tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uv_crop, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
        sViewsWithIds.put(R.id.ll_edit, 9);
        sViewsWithIds.put(R.id.rl_rotation, 10);
        sViewsWithIds.put(R.id.tv_rotate, 11);
        sViewsWithIds.put(R.id.indicator_seek_bar, 12);
    }

    /**
     * Only ivFree, ivSquare, ivW16h9, tvReduction and tvRotation are written by executeBindings;
     * the other views are only exposed to callers.
     */
    public final IndicatorSeekBar indicatorSeekBar;
    public final ImageView ivBack;
    public final ImageView ivFree;
    public final ImageView ivSquare;
    public final ImageView ivW16h9;
    public final LinearLayout llEdit;
    public final RelativeLayout rlRotation;
    public final TextView tvNext;
    public final TextView tvReduction;
    public final TextView tvRotate;
    public final TextView tvRotation;
    public final UCropView uvCrop;
    // variables
    private PhotoClipViewModel mViewModel;
    // Views
    private final RelativeLayout rootView;
    // dirty flags: 0x1 viewModel, 0x2 free, 0x4 square, 0x8 w16h9, 0x10 rotation, 0x20 reduction, 0x40 invalidate all
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to super is the number of observable locals; slot 0 is the view model
     * registered in setViewModel. mapBindings fills a 13-entry array, and the setTag(null) calls
     * clear the tags that located bound views during mapping. invalidateAll at the end schedules
     * the first binding pass.
     */
    public FragmentClipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.indicatorSeekBar = (IndicatorSeekBar) bindings[12];
        this.ivBack = (ImageView) bindings[7];
        this.ivFree = (ImageView) bindings[1];
        this.ivFree.setTag(null);
        this.ivSquare = (ImageView) bindings[2];
        this.ivSquare.setTag(null);
        this.ivW16h9 = (ImageView) bindings[3];
        this.ivW16h9.setTag(null);
        this.llEdit = (LinearLayout) bindings[9];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.rlRotation = (RelativeLayout) bindings[10];
        this.tvNext = (TextView) bindings[8];
        this.tvReduction = (TextView) bindings[5];
        this.tvReduction.setTag(null);
        this.tvRotate = (TextView) bindings[11];
        this.tvRotation = (TextView) bindings[4];
        this.tvRotation.setTag(null);
        this.uvCrop = (UCropView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone matches every group mask used in executeBindings (0x43, 0x45, 0x49, 0x51,
            // 0x61), so the next pass rewrites all five bound views even when no model is set.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings zeroes the flags, and again after
            // any later change.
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
            // 57 is the only variable id this binding accepts; any other id returns false so the
            // caller knows nothing was applied.
            case 57: // viewModel
                setViewModel((com.garbevia.client.business.viewmodel.PhotoClipViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(PhotoClipViewModel ViewModel) {
        // Registering under local id 0 moves the observer from any previous model to this one, and
        // that is how later model notifications reach onFieldChange with localFieldId 0. Because
        // every group mask includes 0x1, setting it refreshes all bound views.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public PhotoClipViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.garbevia.client.business.viewmodel.PhotoClipViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a model property id into one dirty bit: 0 (whole object) gives 0x1, 19 gives 0x2, 51
     * gives 0x4, 58 gives 0x8, 42 gives 0x10 and 40 gives 0x20. For example, a change with id 40
     * sets only 0x20, so the next pass passes only the 0x61 mask and touches only tvReduction.
     * Unknown ids return false and leave the flags alone.
     */
    private boolean onChangeViewModel(PhotoClipViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen under one lock, so a notification that arrives during this
        // pass sets a fresh bit for the next pass instead of being wiped unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults decide the outcome when mViewModel is null, because every boolean stays
        // false. Free, square and w16h9 then show plain drawables and stay clickable, reduction
        // shows its plain background and is disabled, and rotation gets its selector background.
        Drawable viewModelSquareDrawable = null;
        boolean viewModelSquare = false;
        boolean viewModelSquareInv = false;
        Drawable viewModelFreeDrawable = null;
        boolean viewModelFree = false;
        boolean viewModelFreeInv = false;
        boolean viewModelW16h9 = false;
        boolean viewModelW16h9Inv = false;
        Drawable viewModelW16h9Drawable = null;
        Drawable viewModelRotationDrawable = null;
        boolean viewModelRotation = false;
        Drawable viewModelReductionDrawable = null;
        boolean viewModelReduction = false;
        // Read once into a local so the whole pass works from one model reference, even if
        // setViewModel runs meanwhile.
        com.garbevia.client.business.viewmodel.PhotoClipViewModel viewModel = mViewModel;

        // 0x7f covers all seven flag bits, so no getter is called when nothing is pending.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x45 is invalidate-all, square and view model. Example: isSquare() true makes
            // viewModelSquareInv false, so ivSquare gets the _hl drawable and becomes unclickable.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    viewModelSquare = viewModel.isSquare();
                }
                viewModelSquareInv = !viewModelSquare;
                if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModelSquareInv) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                viewModelSquareDrawable = ViewDataBinding.getDrawableFromResource(ivSquare, viewModelSquareInv ? R.drawable.ic_expression_square : R.drawable.ic_expression_square_hl);
            }

            // 0x49 is invalidate-all, w16h9 and view model; it uses the same inverted logic as the
            // square block.
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    viewModelW16h9 = viewModel.isW16h9();
                }
                viewModelW16h9Inv = !viewModelW16h9;
                if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModelW16h9Inv) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                viewModelW16h9Drawable = ViewDataBinding.getDrawableFromResource(ivW16h9, viewModelW16h9Inv ? R.drawable.ic_expression_w16_h9 : R.drawable.ic_expression_w16_h9_hl);
            }

            // 0x43 is invalidate-all, free and view model. isFree() false gives viewModelFreeInv
            // true, so ivFree shows the plain drawable and stays clickable.
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    viewModelFree = viewModel.isFree();
                }
                viewModelFreeInv = !viewModelFree;
                if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModelFreeInv) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                viewModelFreeDrawable = ViewDataBinding.getDrawableFromResource(ivFree, viewModelFreeInv ? R.drawable.ic_expression_free : R.drawable.ic_expression_free_hl);
            }

            // Unlike the three shape buttons, reduction is not inverted: isReduction() true
            // selects the highlighted background and also enables tvReduction below.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelReduction = viewModel.isReduction();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelReduction) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                viewModelReductionDrawable = ViewDataBinding.getDrawableFromResource(tvReduction, viewModelReduction ? R.drawable.ic_expression_reduction_hl : R.drawable.ic_expression_reduction);
            }

            // Rotation false selects the selector drawable and true selects the highlighted one.
            // Only tvRotation's background changes; its clickable and enabled state are not
            // touched here.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelRotation = viewModel.isRotation();
                }
                boolean viewModelRotationInv = !viewModelRotation;
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelRotationInv) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                viewModelRotationDrawable = ViewDataBinding.getDrawableFromResource(tvRotation, viewModelRotationInv ? R.drawable.ic_expression_rotation_selector : R.drawable.ic_expression_rotate_hl);
            }
        }
        // Views are written only after all values are computed, each under the same mask that
        // computed its values, so a view whose group is clean keeps its current state.
        if ((dirtyFlags & 0x43L) != 0) {
            this.ivFree.setClickable(viewModelFreeInv);
            ImageViewBindingAdapter.setImageDrawable(this.ivFree, viewModelFreeDrawable);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.ivSquare.setClickable(viewModelSquareInv);
            ImageViewBindingAdapter.setImageDrawable(this.ivSquare, viewModelSquareDrawable);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.ivW16h9.setClickable(viewModelW16h9Inv);
            ImageViewBindingAdapter.setImageDrawable(this.ivW16h9, viewModelW16h9Drawable);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapter.setBackground(this.tvReduction, viewModelReductionDrawable);
            this.tvReduction.setEnabled(viewModelReduction);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBindingAdapter.setBackground(this.tvRotation, viewModelRotationDrawable);
        }
    }

    /**
     * Overloads that take no DataBindingComponent use DataBindingUtil's default component.
     */
    public static FragmentClipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate builds the binding for fragment_clip; attachToRoot decides whether
     * the new view is added to root.
     */
    public static FragmentClipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentClipBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_clip, root, attachToRoot,
                bindingComponent);
    }

    public static FragmentClipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no container to resolve
     * against, and then goes through the tag check in bind.
     */
    public static FragmentClipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_clip, null, false), bindingComponent);
    }

    public static FragmentClipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentClipBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of fragment_clip carries this tag. Any other view, including one with a
        // null tag, is rejected with a RuntimeException before the constructor casts its children.
        if (!"layout/fragment_clip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClipBinding(bindingComponent, view);
    }
}
