/*
 * Binds the expression-edit fragment layout to an ExpressionEditViewModel. It exposes the layout's
 * views as fields and turns four view-model booleans (free, square, w16h9, reduction) into
 * drawables, clickability and enabled state. Setting the view model, or a property-change callback
 * from it, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose masks intersect them. The static
 * inflate and bind factories build the instance, and the constructor marks everything dirty so the
 * first pass writes every bound view.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.ExpressionEditViewModel;

public class FragmentExpressionEditBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to their slots in the bindings array, 5 to
     * 10. Slot 0 is the root and slots 1 to 4 hold the expression-bound views whose tags the
     * constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_rotation, 5);
        sViewsWithIds.put(R.id.rl_rotation, 6);
        sViewsWithIds.put(R.id.tv_rotate, 7);
        sViewsWithIds.put(R.id.as_rotation, 8);
        sViewsWithIds.put(R.id.iv_no, 9);
        sViewsWithIds.put(R.id.iv_yes, 10);
    }
    // views
    public final android.support.v7.widget.AppCompatSeekBar asRotation;
    public final android.widget.ImageView ivFree;
    public final android.widget.ImageView ivNo;
    public final android.widget.TextView ivRotation;
    public final android.widget.ImageView ivSquare;
    public final android.widget.ImageView ivW16h9;
    public final android.widget.ImageView ivYes;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout rlRotation;
    public final android.widget.TextView tvReduction;
    public final android.widget.TextView tvRotate;
    // variables
    private ExpressionEditViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentExpressionEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; field 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1);
        // Eleven slots: the root, four expression-bound views and six id-only views from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.asRotation = (android.support.v7.widget.AppCompatSeekBar) bindings[8];
        this.ivFree = (android.widget.ImageView) bindings[1];
        // Only the root and the expression-bound views in slots 1 to 4 get their tags cleared; the
        // id-only views keep theirs.
        this.ivFree.setTag(null);
        this.ivNo = (android.widget.ImageView) bindings[9];
        this.ivRotation = (android.widget.TextView) bindings[5];
        this.ivSquare = (android.widget.ImageView) bindings[2];
        this.ivSquare.setTag(null);
        this.ivW16h9 = (android.widget.ImageView) bindings[3];
        this.ivW16h9.setTag(null);
        this.ivYes = (android.widget.ImageView) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlRotation = (android.widget.RelativeLayout) bindings[6];
        this.tvReduction = (android.widget.TextView) bindings[4];
        this.tvReduction.setTag(null);
        this.tvRotate = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Marks every bit dirty so the first executeBindings writes all bound views even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit; each view mask in executeBindings (0x23, 0x25,
                // 0x29, 0x31) includes it, so all four views are refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 is the viewModel id; any other id returns false so the caller knows the variable does
        // not belong to this layout.
        switch(variableId) {
            // viewModel
            case 57 :
                setViewModel((ExpressionEditViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ExpressionEditViewModel ViewModel) {
        // Registers a listener on local field 0, so later property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view mask, so a new view model refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ExpressionEditViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ExpressionEditViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to a dirty bit: 0 (whole object) to 0x1, free 19 to 0x2, square 51 to
     * 0x4, w16h9 58 to 0x8 and reduction 40 to 0x10. Returning true lets the base class schedule a
     * rebind; unknown ids return false.
     */
    private boolean onChangeViewModel(ExpressionEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // whole view model
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
            // free
            case 19: {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
            }
            // square
            case 51: {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
            }
            // w16h9
            case 58: {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
            }
            // reduction
            case 40: {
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
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSquare = false;
        android.graphics.drawable.Drawable viewModelFreeIvFreeDrawable = null;
        boolean viewModelFree = false;
        boolean viewModelW16h9 = false;
        boolean viewModelReduction = false;
        boolean viewModelFreeTempViewModelFreeBoolean0 = false;
        android.graphics.drawable.Drawable viewModelW16h9IvW16h9Drawable = null;
        android.graphics.drawable.Drawable viewModelSquareIvSquareDrawable = null;
        boolean viewModelSquareTempViewModelSquareBoolean1 = false;
        android.graphics.drawable.Drawable viewModelReductionTvReductionDrawable = null;
        com.garbevia.client.business.viewmodel.ExpressionEditViewModel viewModel = mViewModel;
        boolean viewModelW16h9TempViewModelW16h9Boolean3 = false;

        // 0x3f covers the six bits that any view mask can hold; if none is set, no view-model
        // value is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 is invalidate-all 0x20, free 0x2 and whole view model 0x1; the other masks
            // follow the same pattern with 0x4, 0x8 and 0x10.
            if ((dirtyFlags & 0x23L) != 0) {


                    // With a null view model the flag stays false, so the negated value is true.
                    // The plain free icon is shown and the view stays clickable.
                    if (viewModel != null) {
                        // read viewModel.free
                        viewModelFree = viewModel.isFree();
                    }


                    // read !viewModel.free
                    viewModelFreeTempViewModelFreeBoolean0 = !viewModelFree;
                if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModelFreeTempViewModelFreeBoolean0) {
                            // These high bits record which drawable branch was taken. They go only
                            // into the local copy, never back into mDirtyFlags.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read !viewModel.free ? @drawable/ic_expression_free : @drawable/ic_expression_free_hl
                viewModelFreeIvFreeDrawable = getDrawableFromResource(ivFree, viewModelFreeTempViewModelFreeBoolean0 ? R.drawable.ic_expression_free : R.drawable.ic_expression_free_hl);
            }
            if ((dirtyFlags & 0x29L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.w16h9
                        viewModelW16h9 = viewModel.isW16h9();
                    }


                    // read !viewModel.w16h9
                    viewModelW16h9TempViewModelW16h9Boolean3 = !viewModelW16h9;
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModelW16h9TempViewModelW16h9Boolean3) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read !viewModel.w16h9 ? @drawable/ic_expression_w16_h9 : @drawable/ic_expression_w16_h9_hl
                viewModelW16h9IvW16h9Drawable = getDrawableFromResource(ivW16h9, viewModelW16h9TempViewModelW16h9Boolean3 ? R.drawable.ic_expression_w16_h9 : R.drawable.ic_expression_w16_h9_hl);
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.reduction
                        viewModelReduction = viewModel.isReduction();
                    }
                if ((dirtyFlags & 0x31L) != 0) {
                    // Unlike the three icon options, reduction is used without negation: true
                    // selects the highlighted background.
                    if (viewModelReduction) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.reduction ? @drawable/ic_expression_reduction_hl : @drawable/ic_expression_reduction
                viewModelReductionTvReductionDrawable = getDrawableFromResource(tvReduction, viewModelReduction ? R.drawable.ic_expression_reduction_hl : R.drawable.ic_expression_reduction);
            }
            if ((dirtyFlags & 0x25L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.square
                        viewModelSquare = viewModel.isSquare();
                    }


                    // read !viewModel.square
                    viewModelSquareTempViewModelSquareBoolean1 = !viewModelSquare;
                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModelSquareTempViewModelSquareBoolean1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read !viewModel.square ? @drawable/ic_expression_square : @drawable/ic_expression_square_hl
                viewModelSquareIvSquareDrawable = getDrawableFromResource(ivSquare, viewModelSquareTempViewModelSquareBoolean1 ? R.drawable.ic_expression_square : R.drawable.ic_expression_square_hl);
            }
        }
        // Each view is written only when its own mask is hit, so a change to square alone (0x4)
        // leaves ivFree, ivW16h9 and tvReduction untouched.
        if ((dirtyFlags & 0x23L) != 0) {
            // Example: free true gives false here, so ivFree shows ic_expression_free_hl and stops
            // taking clicks. Free false restores the plain icon and clickability.
            this.ivFree.setClickable(viewModelFreeTempViewModelFreeBoolean0);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivFree, viewModelFreeIvFreeDrawable);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.ivSquare.setClickable(viewModelSquareTempViewModelSquareBoolean1);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSquare, viewModelSquareIvSquareDrawable);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.ivW16h9.setClickable(viewModelW16h9TempViewModelW16h9Boolean3);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivW16h9, viewModelW16h9IvW16h9Drawable);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // tvReduction gets a background rather than an image, and it is enabled only while
            // reduction is true.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvReduction, viewModelReductionTvReductionDrawable);
            this.tvReduction.setEnabled(viewModelReduction);
        }
    }

    public static FragmentExpressionEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload inflates through DataBindingUtil
        // with the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentExpressionEditBinding>inflate(inflater, R.layout.fragment_expression_edit, root, attachToRoot, bindingComponent);
    }

    public static FragmentExpressionEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before constructing.
        return bind(inflater.inflate(R.layout.fragment_expression_edit, null, false), bindingComponent);
    }

    public static FragmentExpressionEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressionEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout marker tag on the root identifies this layout. Any other view throws
        // RuntimeException instead of being mapped wrongly.
        if (!"layout/fragment_expression_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpressionEditBinding(bindingComponent, view);
    }
}
