/*
 * Binds an authorization layout's ten views to an AuthorizeViewModel and refreshes them when the
 * model's properties change. Model change events reach onFieldChange and onChangeViewModel, which
 * only set bits in the shared mDirtyFlags field under a lock. executeBindings later takes and
 * clears those bits, calls just the getters whose bits are set, and pushes the results into text,
 * visibility, enabled state and colors. The static inflate and bind factories check the layout tag
 * before the constructor maps the views.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.AuthorizeViewModel;
import com.garbevia.client.view.widget.FancyButton;

public class FragmentAuthorizePhoneBinding extends ViewDataBinding {
    /**
     * The layout nests no other bound layouts, so mapBindings receives null for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots in the
     * bindings array; mapBindings fills the remaining slots 0 to 6 from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.verify_code_layout, 7);
        sViewsWithIds.put(R.id.iv_verify_code, 8);
        sViewsWithIds.put(R.id.et_verify_code, 9);
    }
    // views
    public final EditText etVerifyCode;
    public final ImageView ivVerifyCode;
    public final ImageView ivVerifyCodeClear;
    /**
     * Root of the layout, kept so its binding tag can be cleared.
     */
    private final RelativeLayout mboundView0;
    /**
     * Its background follows whether the model's code is empty; see executeBindings.
     */
    private final TextView mboundView4;
    /**
     * Shows the model's error text.
     */
    private final TextView mboundView5;
    public final FancyButton tvAuthorize;
    public final TextView tvFetchVerifyCode;
    public final TextView tvTitle;
    public final RelativeLayout verifyCodeLayout;
    // variables
    private AuthorizeViewModel mViewModel;

    public FragmentAuthorizePhoneBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, which setViewModel and onFieldChange use as local
        // field 0 for the view model.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns ten views indexed by slot; each cast below relies
        // on its slot holding the view type the layout declares there.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etVerifyCode = (EditText) bindings[9];
        this.ivVerifyCode = (ImageView) bindings[8];
        this.ivVerifyCodeClear = (ImageView) bindings[3];
        // The tags used to find bound views are cleared once each view is found.
        this.ivVerifyCodeClear.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAuthorize = (FancyButton) bindings[6];
        this.tvAuthorize.setTag(null);
        this.tvFetchVerifyCode = (TextView) bindings[2];
        this.tvFetchVerifyCode.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.verifyCodeLayout = (RelativeLayout) bindings[7];
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before a model is set;
        // with no model the views get the null and false defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit and is part of every mask in executeBindings, so
                // each view is rewritten; plain assignment is enough because 0x80 alone already
                // triggers every block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // viewModel variable id
            case 57 :
                setViewModel((com.garbevia.client.business.viewmodel.AuthorizeViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(AuthorizeViewModel ViewModel) {
        // Registers a change listener on the new model in slot 0, so later property changes on
        // this model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so swapping the model re-reads all of its getters.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AuthorizeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AuthorizeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to one dirty bit: 0 (all properties) to 0x1, 5 to 0x10 (code),
     * 15 to 0x20 (error), 16 to 0x4 (fetch enable), 17 to 0x8 (fetch text), 52 to 0x2 (title) and
     * 56 to 0x40 (verify enable). Returning true asks for a rebind; an unknown id returns false
     * and changes nothing.
     */
    private boolean onChangeViewModel(AuthorizeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 52: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 56: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change that lands during this
        // pass sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCode = null;
        boolean viewModelVerifyEnable = false;
        java.lang.String viewModelFetchVerifyCodeText = null;
        java.lang.String viewModelError = null;
        boolean viewModelFetchVerifyCodeEnable = false;
        java.lang.String viewModelTitle = null;
        int ViewModelCodeViewGONEViewVISIBLE = 0;
        int ViewModelVerifyEnableTvAuthorizeAndroidColorC02e3d6TvAuthorizeAndroidColorCF8 = 0;
        int ViewModelCodeMboundView4AndroidColorSoquLineGreyMboundView4AndroidColorC02e7db = 0;
        int ViewModelFetchVerifyCodeEnableTvFetchVerifyCodeAndroidColorC02e7dbTvFetchVerifyCodeAndroidColorSoquTextGrey = 0;
        // Read once into a local so a concurrent setViewModel cannot swap the model partway
        // through the pass.
        AuthorizeViewModel ViewModel = mViewModel;
        // 0xff covers all eight request bits. Each mask below joins one property bit with 0x80
        // (full refresh) and 0x1 (model swap or all properties), e.g. 0x91 = 0x80 | 0x10 | 0x1 for
        // the code.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x91L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.getCode()
                    viewModelCode = ViewModel.getCode();
                }
                if((dirtyFlags & 0x91L) != 0) {
                    // With a null model or an empty code such as "", the clear icon is GONE and
                    // mboundView4 uses soqu_line_grey; a code such as "1234" shows the icon and
                    // switches to c_02e7db.
                    if(TextUtils.isEmpty(viewModelCode)) {
                            dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                    // read TextUtils.isEmpty(ViewModel.getCode())
                    ViewModelCodeViewGONEViewVISIBLE = TextUtils.isEmpty(viewModelCode) ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read TextUtils.isEmpty(ViewModel.getCode())
                    ViewModelCodeMboundView4AndroidColorSoquLineGreyMboundView4AndroidColorC02e7db = TextUtils.isEmpty(viewModelCode) ? getColorFromResource(mboundView4, R.color.soqu_line_grey) : getColorFromResource(mboundView4, R.color.c_02e7db);
            }
            // The label for the fetch-code view is read only when bit 0x8 or a common bit is set.
            if ((dirtyFlags & 0x89L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.fetchVerifyCodeText
                    viewModelFetchVerifyCodeText = ViewModel.getFetchVerifyCodeText();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.title
                    viewModelTitle = ViewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.error
                    viewModelError = ViewModel.getError();
                }
            }
            // The color is chosen even when the model is null, so a missing model leaves the fetch
            // view disabled and colored soqu_text_grey.
            if ((dirtyFlags & 0x85L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.isFetchVerifyCodeEnable()
                    viewModelFetchVerifyCodeEnable = ViewModel.isFetchVerifyCodeEnable();
                }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelFetchVerifyCodeEnable) {
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read ViewModel.isFetchVerifyCodeEnable() ? @color/c_02e7db : @color/soqu_text_grey
                    ViewModelFetchVerifyCodeEnableTvFetchVerifyCodeAndroidColorC02e7dbTvFetchVerifyCodeAndroidColorSoquTextGrey = viewModelFetchVerifyCodeEnable ? getColorFromResource(tvFetchVerifyCode, R.color.c_02e7db) : getColorFromResource(tvFetchVerifyCode, R.color.soqu_text_grey);
            }
            // The authorize button follows the same pattern: verifyEnable false, including with a
            // null model, disables the button and picks c_f8.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.verifyEnable
                    viewModelVerifyEnable = ViewModel.isVerifyEnable();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelVerifyEnable) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read ViewModel.verifyEnable ? @color/c_02e3d6 : @color/c_f8
                    ViewModelVerifyEnableTvAuthorizeAndroidColorC02e3d6TvAuthorizeAndroidColorCF8 = viewModelVerifyEnable ? getColorFromResource(tvAuthorize, R.color.c_02e3d6) : getColorFromResource(tvAuthorize, R.color.c_f8);
            }
        }
        // Views are written only after every value has been read, and each block repeats its read
        // mask so only views whose inputs changed are touched.
        if ((dirtyFlags & 0x91L) != 0) {

            this.ivVerifyCodeClear.setVisibility(ViewModelCodeViewGONEViewVISIBLE);
            // The resolved color int passes through convertColorToDrawable before it is set as the
            // background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, com.garbevia.client.utils.ImageBindingAdapter.convertColorToDrawable(ViewModelCodeMboundView4AndroidColorSoquLineGreyMboundView4AndroidColorC02e7db));
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelError);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.tvAuthorize.setEnabled(viewModelVerifyEnable);
            // Passes the chosen color to the FancyButton as its default color.
            this.tvAuthorize.setFb_defaultColor(ViewModelVerifyEnableTvAuthorizeAndroidColorC02e3d6TvAuthorizeAndroidColorCF8);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.tvFetchVerifyCode.setEnabled(viewModelFetchVerifyCodeEnable);
            this.tvFetchVerifyCode.setTextColor(ViewModelFetchVerifyCodeEnableTvFetchVerifyCodeAndroidColorC02e7dbTvFetchVerifyCodeAndroidColorSoquTextGrey);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFetchVerifyCode, viewModelFetchVerifyCodeText);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
        }
    }

    public static FragmentAuthorizePhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthorizePhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding registered for it; the cast
        // relies on that layout mapping to this class.
        return (FragmentAuthorizePhoneBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_authorize_phone,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentAuthorizePhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthorizePhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root stays detached, then hands the view to bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.fragment_authorize_phone, null, false), bindingComponent);
    }

    public static FragmentAuthorizePhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthorizePhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag names the layout it came from; a view from any other layout throws here
        // before the constructor's slot casts can fail.
        if (!"layout/fragment_authorize_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAuthorizePhoneBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
