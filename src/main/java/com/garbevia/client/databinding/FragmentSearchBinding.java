/*
 * Binds the views of the fragment_search layout to a SearchViewModel. It turns the model's
 * property changes into input text, visibility and left-padding updates. setViewModel registers
 * the model as observed local field 0 and marks it dirty, and each later property change arrives
 * through onFieldChange, which sets one dirty bit per property. executeBindings takes and clears
 * those bits under the object's lock, reads only the properties the set bits require, combines
 * them into visibility values and writes only the views whose inputs changed. Static inflate and
 * bind methods build instances from a fresh inflation or from an already inflated root.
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

public class FragmentSearchBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11 to 14 of the bindings array, so mapBindings can place views that
     * have an id but no binding expression.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_indicator, 11);
        sViewsWithIds.put(R.id.tv_reason, 12);
        sViewsWithIds.put(R.id.tv_sub_content, 13);
        sViewsWithIds.put(R.id.search_make, 14);
    }
    // views
    public final android.widget.EditText etInput;
    public final com.garbevia.client.view.widget.GridRecyclerView grSearchHome;
    public final com.garbevia.client.view.widget.GridRecyclerView gridSearchResult;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivDelete;
    public final android.widget.ImageView ivIndicator;
    public final android.widget.ImageView ivMakeExpression;
    public final android.widget.LinearLayout llSearchInputContainer;
    public final android.support.v7.widget.RecyclerView rvAssociation;
    public final android.widget.TextView searchMake;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvReason;
    public final android.widget.TextView tvSubContent;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Container whose visibility follows isResultError alone; it has no public accessor.
     */
    private final android.widget.LinearLayout mboundView10;
    // variables
    private com.garbevia.client.business.viewmodel.SearchViewModel mViewModel;

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observable local field slot, index 0, which setViewModel fills with the
        // view model.
        super(bindingComponent, root, 1);
        // Returns 15 views by slot index; each cast below relies on the layout putting that view
        // type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.etInput = (android.widget.EditText) bindings[3];
        // Tags are cleared on every view that executeBindings writes to; the four views found
        // through sViewsWithIds are not cleared.
        this.etInput.setTag(null);
        this.grSearchHome = (com.garbevia.client.view.widget.GridRecyclerView) bindings[6];
        this.grSearchHome.setTag(null);
        this.gridSearchResult = (com.garbevia.client.view.widget.GridRecyclerView) bindings[8];
        this.gridSearchResult.setTag(null);
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.ivBack.setTag(null);
        this.ivDelete = (android.widget.ImageView) bindings[4];
        this.ivDelete.setTag(null);
        this.ivIndicator = (android.widget.ImageView) bindings[11];
        this.ivMakeExpression = (android.widget.ImageView) bindings[9];
        this.ivMakeExpression.setTag(null);
        this.llSearchInputContainer = (android.widget.LinearLayout) bindings[1];
        this.llSearchInputContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.rvAssociation = (android.support.v7.widget.RecyclerView) bindings[7];
        this.rvAssociation.setTag(null);
        this.searchMake = (android.widget.TextView) bindings[14];
        this.tvCancel = (android.widget.TextView) bindings[5];
        this.tvCancel.setTag(null);
        this.tvReason = (android.widget.TextView) bindings[12];
        this.tvSubContent = (android.widget.TextView) bindings[13];
        // Attaches this binding to the root view before invalidateAll asks for the first pass.
        setRootTag(root);
        // Sets only bit 0x80, which every view mask in executeBindings includes, so the first pass
        // writes all views even when no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them: 0x80 alone is part of every mask
                // checked in executeBindings, so this one bit forces a full rebind.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 57 is the viewModel variable. Any other id returns false so the caller knows
        // this layout does not declare it, and a value that is not a SearchViewModel fails the
        // cast.
        switch (variableId) {
            // viewModel
            case 57 :
                setViewModel((com.garbevia.client.business.viewmodel.SearchViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.garbevia.client.business.viewmodel.SearchViewModel ViewModel) {
        // Registers the model as observed local field 0, replacing whatever was registered in that
        // slot, so the model's property callbacks reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so setting a new model, or null,
            // refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.garbevia.client.business.viewmodel.SearchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; a change reported for any other slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.garbevia.client.business.viewmodel.SearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own dirty bit: whole model 0x1, searched 0x2, inputText 0x4,
     * inputting 0x8, showHome 0x10, resultError 0x20, showMake 0x40. A true result tells the base
     * class that a rebind is needed; an unknown id returns false and leaves the views as they are.
     */
    private boolean onChangeViewModel(com.garbevia.client.business.viewmodel.SearchViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // inputText
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // inputting
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // resultError
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // searched
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // showHome
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // showMake
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock, so a property change arriving during this
            // pass sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model is null: every boolean is
        // false and inputText is null.
        float clInputViewPaddingLateralInverseGatherActivitiesLayoutPadding = 0f;
        boolean isResultError = false;
        boolean showHomeNotInputting = false;
        int ivMakeExpressionVisibilityInverseGONE1VISIBLE01 = 0;
        java.lang.String inputText = null;
        int mboundView10VisibilityInverseGONE1VISIBLE0 = 0;
        boolean isInputting = false;
        boolean isShowHome = false;
        int tvCancelVisibilityInverseGONE1VISIBLE0 = 0;
        int ivBackVisibilityInverseVISIBLE1ViewModelGONE = 0;
        boolean notIsResultError = false;
        boolean isSearched = false;
        int gridSearchResultVisibilityInverseGONE1VISIBLE0 = 0;
        int grSearchHomeVisibilityInverseGONE1VISIBLE0 = 0;
        int rvAssociationVisibility = 0;
        boolean isShowMake = false;
        boolean showMakeIsSearched = false;
        boolean isInputtingNotIsSearched = false;
        boolean showHomeNotInputtingAndNotIsSearched = false;
        int ivDeleteVisibilityInverseVISIBLE1ViewModelIsInputtingGONE1 = 0;
        boolean notIsSearched = false;
        boolean notIsInputting = false;

        // Read once, so every read in this pass uses one reference even if mViewModel is replaced
        // during the pass.
        com.garbevia.client.business.viewmodel.SearchViewModel viewModel = mViewModel;

        // 0xff covers the eight low bits set by invalidateAll, setViewModel and onChangeViewModel.
        // Higher bits are set only inside this method, to record which branch a boolean took.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xa1 is 0x80 | 0x20 | 0x1 (rebuild, resultError, new model), the inputs of
            // mboundView10's visibility.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.isResultError
                        isResultError = viewModel.isResultError();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    // 0x2000 and 0x1000 record which branch isResultError took; no later check in
                    // this method tests either bit.
                    if(isResultError) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read isResultError ? View.VISIBLE : View.GONE
                    mboundView10VisibilityInverseGONE1VISIBLE0 = ((isResultError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe3 adds searched (0x2) and showMake (0x40) to the 0xa1 bits; these five bits feed
            // ivMakeExpression's visibility.
            if ((dirtyFlags & 0xe3L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.isShowMake
                        isShowMake = viewModel.isShowMake();
                    }
                if((dirtyFlags & 0xe3L) != 0) {
                    if(isShowMake) {
                            // 0x800000 marks showMake as true. Only then does a later block read
                            // isSearched for showMake && searched, as with the && short-circuit.
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            // 0xbb is rebuild, resultError, showHome, inputting, searched and new model: the
            // inputs of grSearchHome's visibility.
            if ((dirtyFlags & 0xbbL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.isShowHome
                        isShowHome = viewModel.isShowHome();
                    }
                if((dirtyFlags & 0xbbL) != 0) {
                    if(isShowHome) {
                            // 0x8000 marks showHome as true, which later triggers the isInputting
                            // read needed for showHome && !inputting.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // 0xa3 feeds gridSearchResult. The narrower 0x83 inside feeds ivBack, tvCancel and the
            // container's left padding, which depend only on searched.
            if ((dirtyFlags & 0xa3L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.isSearched
                        isSearched = viewModel.isSearched();
                    }
                if((dirtyFlags & 0x83L) != 0) {
                    if(isSearched) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0xa3L) != 0) {
                    if(isSearched) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // Example: searched true gives tvCancel GONE, ivBack VISIBLE and left padding from
                // size_dp_0. Searched false, which is also the result for a null model, gives
                // tvCancel VISIBLE, ivBack GONE and padding from size_dp_15.
                if((dirtyFlags & 0x83L) != 0) {

                    // read isSearched ? View.GONE : View.VISIBLE
                    tvCancelVisibilityInverseGONE1VISIBLE0 = ((isSearched) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read isSearched ? View.VISIBLE : View.GONE
                    ivBackVisibilityInverseVISIBLE1ViewModelGONE = ((isSearched) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read isSearched ? @dimen/size_dp_0 : @dimen/size_dp_15
                    clInputViewPaddingLateralInverseGatherActivitiesLayoutPadding = ((isSearched) ? (this.llSearchInputContainer.getResources().getDimension(R.dimen.size_dp_0)) : (this.llSearchInputContainer.getResources().getDimension(R.dimen.size_dp_15)));
                }
            }
            // 0x85 is rebuild, inputText (0x4) or new model; with a null model, inputText stays
            // null and that null is what the EditText receives.
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.inputText
                        inputText = viewModel.getInputText();
                    }
            }
            // 0xab is the input set of rvAssociation's visibility; the narrower 0x89 inside feeds
            // ivDelete, which depends only on inputting.
            if ((dirtyFlags & 0xabL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.isInputting
                        isInputting = viewModel.isInputting();
                    }
                if ((dirtyFlags & 0xabL) != 0) {
                    if(isInputting) {
                            // 0x200 marks inputting as true; together with 0x2000000 it gates the
                            // isSearched read further down.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    if((dirtyFlags & 0x89L) != 0) {
                    if(isInputting) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x89L) != 0) {

                    // read isInputting ? View.VISIBLE : View.GONE
                    ivDeleteVisibilityInverseVISIBLE1ViewModelIsInputtingGONE1 = ((isInputting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // Runs when showMake was true. It reads isSearched here because the 0xa3 block above skips
        // that read when only showMake (0x40) is dirty, and showMakeIsSearched still needs the
        // value.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isSearched
                    isSearched = viewModel.isSearched();
                }
            // Records the searched branch again for this read, using the same bit pairs as the
            // first read of isSearched.
            if((dirtyFlags & 0x83L) != 0) {
                if(isSearched) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0xa3L) != 0) {
                if(isSearched) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }
        // Runs when showHome was true. It reads isInputting because the 0xab block skips that read
        // when only showHome (0x10) is dirty, then computes !inputting.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isInputting
                    isInputting = viewModel.isInputting();
                }
            if ((dirtyFlags & 0xabL) != 0) {
                if(isInputting) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if((dirtyFlags & 0x89L) != 0) {
                if(isInputting) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }

                // read !isInputting
                notIsInputting = !isInputting;
        }
        // showHomeNotInputting is showHome && !inputting; notIsInputting is only computed when
        // showHome was true, so it is only read then.
        if ((dirtyFlags & 0xbbL) != 0) {

                if(isShowHome) {
                    // read notIsInputting
                    showHomeNotInputting = notIsInputting;
                }
            if ((dirtyFlags & 0xbbL) != 0) {
                if(showHomeNotInputting) {
                        // 0x2000000 marks showHome && !inputting as true, one of the two triggers
                        // for the isSearched read below.
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // showMakeIsSearched is showMake && searched, taking isSearched only when showMake is
        // true.
        if ((dirtyFlags & 0xe3L) != 0) {

                if(isShowMake) {
                    // read isSearched
                    showMakeIsSearched = isSearched;
                }
            if ((dirtyFlags & 0xe3L) != 0) {
                if(showMakeIsSearched) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
        }
        // Runs when showMake && searched held. It reads isResultError because the 0xa1 block skips
        // that read when only showMake or searched changed.
        if ((dirtyFlags & 0x8000000000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isResultError
                    isResultError = viewModel.isResultError();
                }
            if((dirtyFlags & 0xa1L) != 0) {
                if(isResultError) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read !isResultError
                notIsResultError = !isResultError;
        }
        // 0x2000200 combines showHome && !inputting (0x2000000) and inputting true (0x200). Either
        // one means a later conjunction needs !searched.
        if ((dirtyFlags & 0x2000200L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isSearched
                    isSearched = viewModel.isSearched();
                }
            if ((dirtyFlags & 0x83L) != 0) {
                if(isSearched) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0xa3L) != 0) {
                if(isSearched) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }

                // read !isSearched
                notIsSearched = !isSearched;
        }
        // isInputtingNotIsSearched is inputting && !searched; it stays false whenever inputting is
        // false.
        if ((dirtyFlags & 0xabL) != 0) {

                if(isInputting) {
                    // read notIsSearched
                    isInputtingNotIsSearched = notIsSearched;
                }
            if ((dirtyFlags & 0xabL) != 0) {
                if(isInputtingNotIsSearched) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        // Extends the home condition to showHome && !inputting && !searched.
        if ((dirtyFlags & 0xbbL) != 0) {

                if(showHomeNotInputting) {
                    // read notIsSearched
                    showHomeNotInputtingAndNotIsSearched = notIsSearched;
                }
            if ((dirtyFlags & 0xbbL) != 0) {
                if(showHomeNotInputtingAndNotIsSearched) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        if ((dirtyFlags & 0xe3L) != 0) {
            // ivMakeExpression's final condition is showMake && searched && !resultError. Example:
            // true, true, false gives VISIBLE; a result error hides it.
            boolean showMakeIsSearchedAndNotIsResultError = false;

                if(showMakeIsSearched) {
                    // read notIsResultError
                    showMakeIsSearchedAndNotIsResultError = notIsResultError;
                }
            if ((dirtyFlags & 0xe3L) != 0) {
                if(showMakeIsSearchedAndNotIsResultError) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read showMakeIsSearchedAndNotIsResultError ? View.VISIBLE : View.GONE
                ivMakeExpressionVisibilityInverseGONE1VISIBLE01 = ((showMakeIsSearchedAndNotIsResultError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reads isResultError when any of three conjunctions still needs it: searched true
        // (0x2000000000), inputting && !searched (0x200000000), or showHome && !inputting &&
        // !searched (0x8000000).
        if ((dirtyFlags & 0x2208000000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isResultError
                    isResultError = viewModel.isResultError();
                }
            if((dirtyFlags & 0xa1L) != 0) {
                if(isResultError) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read !isResultError
                notIsResultError = !isResultError;
        }
        if ((dirtyFlags & 0xbbL) != 0) {
            // grSearchHome shows only for showHome && !inputting && !searched && !resultError.
            // Example: showHome true with inputting true gives GONE.
            boolean showHomeNotInputtingAndNotIsSearchedAndNotIsResultError = false;

                if(showHomeNotInputtingAndNotIsSearched) {
                    // read notIsResultError
                    showHomeNotInputtingAndNotIsSearchedAndNotIsResultError = notIsResultError;
                }
            if ((dirtyFlags & 0xbbL) != 0) {
                if(showHomeNotInputtingAndNotIsSearchedAndNotIsResultError) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }

                // read showHomeNotInputtingAndNotIsSearchedAndNotIsResultError ? View.VISIBLE : View.GONE
                grSearchHomeVisibilityInverseGONE1VISIBLE0 = ((showHomeNotInputtingAndNotIsSearchedAndNotIsResultError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xabL) != 0) {
            // rvAssociation shows only for inputting && !searched && !resultError. Example:
            // inputting true, searched false, no error gives VISIBLE.
            boolean isInputtingNotIsSearchedAndNotIsResultError = false;

                if(isInputtingNotIsSearched) {
                    // read notIsResultError
                    isInputtingNotIsSearchedAndNotIsResultError = notIsResultError;
                }
            if ((dirtyFlags & 0xabL) != 0) {
                if(isInputtingNotIsSearchedAndNotIsResultError) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read isInputtingNotIsSearchedAndNotIsResultError ? View.VISIBLE : View.GONE
                rvAssociationVisibility = ((isInputtingNotIsSearchedAndNotIsResultError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            // gridSearchResult shows only for searched && !resultError.
            boolean isSearchedAndNotIsResultError = false;

                if(isSearched) {
                    // read notIsResultError
                    isSearchedAndNotIsResultError = notIsResultError;
                }
            if ((dirtyFlags & 0xa3L) != 0) {
                if(isSearchedAndNotIsResultError) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // read isSearchedAndNotIsResultError ? View.VISIBLE : View.GONE
                gridSearchResultVisibilityInverseGONE1VISIBLE0 = ((isSearchedAndNotIsResultError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each write below uses the same mask as the value it consumes, so a view is touched only
        // when one of its inputs changed or a full rebind was requested.
        if ((dirtyFlags & 0x85L) != 0) {

            // Goes through the library's TextViewBindingAdapter instead of calling setText
            // directly; null text is passed through as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, inputText);
        }
        if ((dirtyFlags & 0xbbL) != 0) {

            this.grSearchHome.setVisibility(grSearchHomeVisibilityInverseGONE1VISIBLE0);
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            this.gridSearchResult.setVisibility(gridSearchResultVisibilityInverseGONE1VISIBLE0);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.ivBack.setVisibility(ivBackVisibilityInverseVISIBLE1ViewModelGONE);
            // Only the left padding of llSearchInputContainer is set; its other sides keep the
            // layout's values.
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.llSearchInputContainer, clInputViewPaddingLateralInverseGatherActivitiesLayoutPadding);
            this.tvCancel.setVisibility(tvCancelVisibilityInverseGONE1VISIBLE0);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.ivDelete.setVisibility(ivDeleteVisibilityInverseVISIBLE1ViewModelIsInputtingGONE1);
        }
        if ((dirtyFlags & 0xe3L) != 0) {

            this.ivMakeExpression.setVisibility(ivMakeExpressionVisibilityInverseGONE1VISIBLE01);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // mboundView10 follows resultError directly: VISIBLE when true, GONE otherwise,
            // including for a null model.
            this.mboundView10.setVisibility(mboundView10VisibilityInverseGONE1VISIBLE0);
        }
        if ((dirtyFlags & 0xabL) != 0) {

            this.rvAssociation.setVisibility(rvAssociationVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component; whether the view is attached to root is left to
     * attachToRoot.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class registered for R.layout.fragment_search; the
        // cast expects that class to be this one.
        return (FragmentSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then checks the root tag and binds through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_search, null, false), bindingComponent);
    }

    public static FragmentSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_search_0; any other tag, or none, throws
        // before a binding is built.
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchBinding(bindingComponent, view);
    }
}
