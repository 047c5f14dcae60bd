/*
 * Binds the bind-phone fragment layout to a BindPhoneViewModel, keeping the two clear icons, two
 * divider colours, the error text, the fetch-code button and the login button in step with the
 * model. The static bind and inflate factories build an instance, and its constructor looks up the
 * views and marks everything dirty. setViewModel registers the model as the only observed object.
 * Each property change the model reports goes through onFieldChange and onChangeViewModel, which
 * OR a bit into mDirtyFlags and let the base class schedule a rebind. executeBindings then takes
 * and clears those bits under the instance lock, and re-reads and re-applies only the groups whose
 * mask matches.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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
import com.garbevia.client.business.viewmodel.BindPhoneViewModel;
import com.garbevia.client.utils.ImageBindingAdapter;
import com.garbevia.client.view.widget.FancyButton;

public class FragmentBindPhoneBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 8–14 of the bindings array,
     * so mapBindings can place them by id; slots 0–7 hold the views found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.login_logo, 8);
        sViewsWithIds.put(R.id.phone_layout, 9);
        sViewsWithIds.put(R.id.iv_phone, 10);
        sViewsWithIds.put(R.id.et_phone, 11);
        sViewsWithIds.put(R.id.verify_code_layout, 12);
        sViewsWithIds.put(R.id.iv_verify_code, 13);
        sViewsWithIds.put(R.id.et_verify_code, 14);
    }

    public final EditText etPhone;
    public final EditText etVerifyCode;
    public final ImageView ivPhone;
    public final ImageView ivPhoneClear;
    public final ImageView ivVerifyCode;
    public final ImageView ivVerifyCodeClear;
    public final ImageView loginLogo;

    private BindPhoneViewModel mViewModel;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final TextView errorText;
    private final TextView verifyCodeDivider;

    public final TextView phoneDivider;
    public final RelativeLayout phoneLayout;
    public final TextView tvFetchVerifyCode;
    public final FancyButton tvLogin;
    public final RelativeLayout verifyCodeLayout;

    public FragmentBindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot, which setViewModel fills as slot 0.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and returns 15 slots: tagged views at indices 0–7 and
        // id-mapped views at 8–14, matching the casts below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent,
                root, 15, sIncludes, sViewsWithIds);
        this.etPhone = (android.widget.EditText) bindings[11];
        this.etVerifyCode = (android.widget.EditText) bindings[14];
        this.ivPhone = (android.widget.ImageView) bindings[10];
        this.ivPhoneClear = (android.widget.ImageView) bindings[1];
        // Tagged views have their binding tag cleared once mapped, so the tag is not mistaken for
        // app data later.
        this.ivPhoneClear.setTag(null);
        this.ivVerifyCode = (android.widget.ImageView) bindings[13];
        this.ivVerifyCodeClear = (android.widget.ImageView) bindings[4];
        this.ivVerifyCodeClear.setTag(null);
        this.loginLogo = (android.widget.ImageView) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.verifyCodeDivider = (android.widget.TextView) bindings[5];
        this.verifyCodeDivider.setTag(null);
        this.errorText = (android.widget.TextView) bindings[6];
        this.errorText.setTag(null);
        this.phoneDivider = (android.widget.TextView) bindings[2];
        this.phoneDivider.setTag(null);
        this.phoneLayout = (android.widget.RelativeLayout) bindings[9];
        this.tvFetchVerifyCode = (android.widget.TextView) bindings[3];
        this.tvFetchVerifyCode.setTag(null);
        this.tvLogin = (FancyButton) bindings[7];
        this.tvLogin.setTag(null);
        this.verifyCodeLayout = (android.widget.RelativeLayout) bindings[12];
        setRootTag(root);
        // Sets only the 0x80 bit, which every group mask in executeBindings includes, so the first
        // pass fills every view even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x1 set by setViewModel, means a pass is still due.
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
            // Only this variable id is accepted; any other id returns false so the caller knows
            // this layout does not use it.
            case 57 :
                setViewModel((BindPhoneViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(BindPhoneViewModel ViewModel) {
        // Moves the change listener from the old model to the new one in slot 0; a null model just
        // drops the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every group mask, so a new model forces every view to be
            // recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public BindPhoneViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; changes from anything else are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BindPhoneViewModel) object, fieldId);
        }
        return false;
    }

    // Maps the view model's property ids to the dirty flags checked in executeBindings.
    private boolean onChangeViewModel(BindPhoneViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            // whole view model
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            // phone
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // fetch verify code enabled
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // fetch verify code text
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 55) {
            // verify code
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // error
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 56) {
            // verify enabled
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown property ids leave the flags alone and return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFetchVerifyCodeText = null;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelError = null;
        boolean viewModelFetchVerifyCodeEnable = false;
        int viewModelVerifyCodeViewGONEViewVISIBLE = 0;
        java.lang.String viewModelVerifyCode = null;
        int viewModelFetchVerifyCodeColor = 0;
        int viewModelVerifyCodeEmptyGreyGreen = 0;
        int viewModelPhoneEmptyGreyGreen = 0;
        int viewModelPhoneViewGONEViewVISIBLE = 0;
        int viewModelVerifyEnableLoginColor = 0;
        boolean viewModelVerifyEnable = false;
        // Read once so every group in this pass works on the same model; when it is null each
        // value keeps its default above.
        BindPhoneViewModel viewModel = mViewModel;

        // 0xff is the union of the seven property bits and the 0x80 invalidate bit; nothing is
        // computed when none of them is set.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each group mask is its own property bit plus 0x1 (model replaced) and 0x80
            // (invalidateAll); here 0x89 means fetch text, 0x8, so a phone-only change (0x2) does
            // not re-read it.
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    viewModelFetchVerifyCodeText = viewModel.getFetchVerifyCodeText();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                // A null phone counts as empty, so a null model also yields the empty state.
                boolean viewModelPhoneEmpty = TextUtils.isEmpty(viewModelPhone);
                if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModelPhoneEmpty) {
                        dirtyFlags |= 0x8000L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x10000L;
                    }
                }
                // Example: an empty phone gives a GONE clear icon and the soqu_line_grey divider;
                // a non-empty phone gives VISIBLE and c_02e7db.
                viewModelPhoneEmptyGreyGreen = viewModelPhoneEmpty
                        ? getColorFromResource(phoneDivider, R.color.soqu_line_grey)
                        : getColorFromResource(phoneDivider, R.color.c_02e7db);
                viewModelPhoneViewGONEViewVISIBLE = viewModelPhoneEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    viewModelError = viewModel.getError();
                }
            }
            // 0x85 selects the fetch-enabled bit 0x4; the same flag drives both the enabled state
            // and the text colour, so they are recomputed together.
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    viewModelFetchVerifyCodeEnable = viewModel.isFetchVerifyCodeEnable();
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModelFetchVerifyCodeEnable) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Enabled gives the c_02e7db text colour and disabled gives soqu_text_grey.
                viewModelFetchVerifyCodeColor = viewModelFetchVerifyCodeEnable
                        ? getColorFromResource(tvFetchVerifyCode, R.color.c_02e7db)
                        : getColorFromResource(tvFetchVerifyCode, R.color.soqu_text_grey);
            }
            // Same empty test as the phone group, using bit 0x10, for the verify-code clear icon
            // and its divider.
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    viewModelVerifyCode = viewModel.getVerifyCode();
                }
                boolean viewModelVerifyCodeEmpty = TextUtils.isEmpty(viewModelVerifyCode);
                if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModelVerifyCodeEmpty) {
                        dirtyFlags |= 0x200L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x1000L;
                    }
                }
                viewModelVerifyCodeViewGONEViewVISIBLE = viewModelVerifyCodeEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                viewModelVerifyCodeEmptyGreyGreen = viewModelVerifyCodeEmpty
                        ? getColorFromResource(verifyCodeDivider, R.color.soqu_line_grey)
                        : getColorFromResource(verifyCodeDivider, R.color.c_02e7db);
            }
            // Bit 0x40 drives the login button; with a null model it stays disabled and uses c_f8.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelVerifyEnable = viewModel.isVerifyEnable();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelVerifyEnable) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                viewModelVerifyEnableLoginColor = viewModelVerifyEnable
                        ? getColorFromResource(tvLogin, R.color.c_02e3d6)
                        : getColorFromResource(tvLogin, R.color.c_f8);
            }
        }

        // Each apply step reuses the matching mask, so views whose inputs did not change are not
        // touched; a phone change runs only this block.
        if ((dirtyFlags & 0x83L) != 0) {
            this.ivPhoneClear.setVisibility(viewModelPhoneViewGONEViewVISIBLE);
            ViewBindingAdapter.setBackground(this.phoneDivider,
                    ImageBindingAdapter.convertColorToDrawable(viewModelPhoneEmptyGreyGreen));
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.ivVerifyCodeClear.setVisibility(viewModelVerifyCodeViewGONEViewVISIBLE);
            ViewBindingAdapter.setBackground(this.verifyCodeDivider,
                    ImageBindingAdapter.convertColorToDrawable(viewModelVerifyCodeEmptyGreyGreen));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Runs on error bit 0x20; a null error is handed to the adapter unchanged.
            TextViewBindingAdapter.setText(this.errorText, viewModelError);
        }
        // Enabled state and colour are set together so the button never shows an enabled colour
        // while disabled.
        if ((dirtyFlags & 0x85L) != 0) {
            this.tvFetchVerifyCode.setEnabled(viewModelFetchVerifyCodeEnable);
            this.tvFetchVerifyCode.setTextColor(viewModelFetchVerifyCodeColor);
        }
        // Kept apart from the enabled block, so a text-only change (0x8) leaves the enabled state
        // and colour alone.
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.tvFetchVerifyCode, viewModelFetchVerifyCodeText);
        }
        // Uses the login colour resources, c_02e3d6 when enabled and c_f8 when disabled.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.tvLogin.setEnabled(viewModelVerifyEnable);
            this.tvLogin.setFb_defaultColor(viewModelVerifyEnableLoginColor);
        }
    }

    /**
     * Uses the default binding component and lets DataBindingUtil choose this class for the
     * layout.
     */
    public static FragmentBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBindPhoneBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_bind_phone, root, attachToRoot, bindingComponent);
    }

    public static FragmentBindPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the result is not attached, then goes through bind and its
        // tag check.
        return bind(inflater.inflate(R.layout.fragment_bind_phone, null, false), bindingComponent);
    }

    public static FragmentBindPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must be this layout's binding tag; a view inflated from any other layout
        // throws instead of being mis-mapped.
        if (!"layout/fragment_bind_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBindPhoneBinding(bindingComponent, view);
    }
}
