/*
 * Keeps the fragment_forgot_password views in step with a ForgotPasswordViewModel: the phone and
 * verify-code clear icons and underlines, the fetch-code button, the status text and the authorize
 * button. setViewModel registers the model in observable slot 0, after which each property change
 * reaches onChangeViewModel, which sets one bit in mDirtyFlags under the instance lock.
 * executeBindings later snapshots those bits, recomputes only the groups whose mask they hit and
 * applies only those groups' setters. Bit 0x1 marks a new model, 0x80 a full invalidation and 0x2
 * to 0x40 one property each; every mask includes both 0x1 and 0x80.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import com.garbevia.client.business.viewmodel.ForgotPasswordViewModel;
import com.garbevia.client.utils.ImageBindingAdapter;

public class FragmentForgotPasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds only views referenced by id without a binding expression, in slots 8 to 14; slot 0 is
     * the root and slots 1 to 7 are the views that receive bound values, which gives the array
     * size 15 used in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 8);
        sViewsWithIds.put(R.id.phone_layout, 9);
        sViewsWithIds.put(R.id.iv_phone, 10);
        sViewsWithIds.put(R.id.et_phone, 11);
        sViewsWithIds.put(R.id.verify_code_layout, 12);
        sViewsWithIds.put(R.id.iv_verify_code, 13);
        sViewsWithIds.put(R.id.et_verify_code, 14);
    }

    // views
    public final EditText etPhone;
    public final EditText etVerifyCode;
    public final ImageView ivPhone;
    public final ImageView ivPhoneClear;
    public final ImageView ivVerifyCode;
    public final ImageView ivVerifyCodeClear;
    public final ImageView loginLogo;
    public final TextView phoneDivider;
    public final RelativeLayout phoneLayout;
    public final TextView tvAuthorize;
    public final TextView tvFetchVerifyCode;
    public final TextView tvLoginStatus;
    public final RelativeLayout verifyCodeLayout;
    // variables
    private ForgotPasswordViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.etPhone = (EditText) bindings[11];
        this.etVerifyCode = (EditText) bindings[14];
        this.ivPhone = (ImageView) bindings[10];
        this.ivPhoneClear = (ImageView) bindings[1];
        // Only the views in slots 0 to 7 have their tag cleared; the id-only views in slots 8 to
        // 14 keep whatever the layout gave them.
        this.ivPhoneClear.setTag(null);
        this.ivVerifyCode = (ImageView) bindings[13];
        this.ivVerifyCodeClear = (ImageView) bindings[4];
        this.ivVerifyCodeClear.setTag(null);
        this.loginLogo = (ImageView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.phoneDivider = (TextView) bindings[2];
        this.phoneDivider.setTag(null);
        this.phoneLayout = (RelativeLayout) bindings[9];
        this.tvAuthorize = (TextView) bindings[7];
        this.tvAuthorize.setTag(null);
        this.tvFetchVerifyCode = (TextView) bindings[3];
        this.tvFetchVerifyCode.setTag(null);
        this.tvLoginStatus = (TextView) bindings[6];
        this.tvLoginStatus.setTag(null);
        this.verifyCodeLayout = (RelativeLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x80 is in every mask of executeBindings, so this single bit
            // makes the next pass recompute and reapply every value, and narrower bits add
            // nothing.
            mDirtyFlags = 0x80L;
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
        // Only id 57 is accepted and routed to setViewModel; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            // viewModel
            case 57:
                setViewModel((ForgotPasswordViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ForgotPasswordViewModel ViewModel) {
        // Registering slot 0 before storing the field makes later property changes of this model
        // arrive in onFieldChange with localFieldId 0; passing another model or null replaces what
        // slot 0 observes.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so swapping the model, or setting null, recomputes every
            // group exactly as invalidateAll does.
            mDirtyFlags |= 0x1L;
        }
        // viewModel
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ForgotPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, matching the count of 1 passed to the super
        // constructor.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ForgotPasswordViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ForgotPasswordViewModel ViewModel, int fieldId) {
        // Each known property id sets its own bit; for example phone (37) sets 0x2, which only the
        // 0x83 mask contains, so the next pass updates just the phone clear icon and divider.
        // Returning true reports the change as handled; unknown ids return false and set no bit.
        switch (fieldId) {
            // any property
            case 0: {
                // Field id 0 means some unspecified property changed, so it sets 0x1, the same bit
                // as a model swap, and every group is recomputed.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // error
            case 15: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // fetchVerifyCodeEnable
            case 16: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // fetchVerifyCodeText
            case 17: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // phone
            case 37: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // verifyCode
            case 55: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // verifyEnable
            case 56: {
                synchronized (this) {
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
        // The snapshot and reset happen under the lock, so a change recorded while this pass runs
        // sets fresh bits for the next pass instead of being cleared with this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults only reach the views when the model is null, since a group that is not
        // dirty is also not applied below; a null model thus gives a null phone and code, grey
        // underlines, hidden clear icons, both buttons disabled and null texts.
        String viewModelFetchVerifyCodeText = null;
        String viewModelPhone = null;
        String viewModelError = null;
        boolean viewModelFetchVerifyCodeEnable = false;
        int verifyCodeClearVisibility = 0;
        Drawable fetchVerifyCodeBackground = null;
        String viewModelVerifyCode = null;
        int fetchVerifyCodeTextColor = 0;
        int verifyCodeLineColor = 0;
        int authorizeTextColor = 0;
        int phoneLineColor = 0;
        int phoneClearVisibility = 0;
        boolean viewModelVerifyEnable = false;
        ForgotPasswordViewModel viewModel = mViewModel;
        // 0xff covers every input bit, so with no bit set nothing is read from the model.
        if (((0xffL & dirtyFlags) != 0)) {

            if (((0x89L & dirtyFlags) != 0)) {
                if (viewModel != null) {
                    // read viewModel.fetchVerifyCodeText
                    viewModelFetchVerifyCodeText = viewModel.getFetchVerifyCodeText();
                }
            }
            if (((0x83L & dirtyFlags) != 0)) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                // TextUtils.isEmpty treats null and the empty string alike, so a missing phone and
                // a blank one both give the grey divider and the GONE clear icon.
                boolean viewModelPhoneIsEmpty = TextUtils.isEmpty(viewModelPhone);
                if (((0x83L & dirtyFlags) != 0)) {
                    if (viewModelPhoneIsEmpty) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x200000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x100000L;
                    }
                }
                // read viewModel.phone.isEmpty() ? @color/soqu_line_grey : @color/c_02e7db
                phoneLineColor = viewModelPhoneIsEmpty ? getColorFromResource(phoneDivider, R.color.soqu_line_grey) : getColorFromResource(phoneDivider, R.color.c_02e7db);
                // read viewModel.phone.isEmpty() ? GONE : VISIBLE
                phoneClearVisibility = viewModelPhoneIsEmpty ? View.GONE : View.VISIBLE;
            }
            if (((0xa1L & dirtyFlags) != 0)) {
                if (viewModel != null) {
                    // read viewModel.error
                    viewModelError = viewModel.getError();
                }
            }
            // The button's background, text color and enabled state all come from this one
            // boolean, so they are recomputed together whenever 0x85 matches: a new model, a full
            // invalidation or a fetchVerifyCodeEnable change (0x4).
            if (((0x85L & dirtyFlags) != 0)) {
                if (viewModel != null) {
                    // read viewModel.fetchVerifyCodeEnable
                    viewModelFetchVerifyCodeEnable = viewModel.isFetchVerifyCodeEnable();
                }
                if (((0x85L & dirtyFlags) != 0)) {
                    if (viewModelFetchVerifyCodeEnable) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                    }
                }
                // read viewModel.fetchVerifyCodeEnable ? @drawable/blue_stroke_highlight_selector : @drawable/grey_stroke_rounded_shape
                fetchVerifyCodeBackground = viewModelFetchVerifyCodeEnable ? getDrawableFromResource(tvFetchVerifyCode, R.drawable.blue_stroke_highlight_selector) : getDrawableFromResource(tvFetchVerifyCode, R.drawable.grey_stroke_rounded_shape);
                // read viewModel.fetchVerifyCodeEnable ? @color/c_02e7db : @color/soqu_text_grey
                fetchVerifyCodeTextColor = viewModelFetchVerifyCodeEnable ? getColorFromResource(tvFetchVerifyCode, R.color.c_02e7db) : getColorFromResource(tvFetchVerifyCode, R.color.soqu_text_grey);
            }
            // Worked case: a code of "1234" is not empty, so the clear icon becomes VISIBLE and
            // the underline in mboundView5 takes c_02e7db; clearing the code back to "" turns the
            // icon GONE and the underline soqu_line_grey.
            if (((0x91L & dirtyFlags) != 0)) {
                if (viewModel != null) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode = viewModel.getVerifyCode();
                }
                boolean viewModelVerifyCodeIsEmpty = TextUtils.isEmpty(viewModelVerifyCode);
                if (((0x91L & dirtyFlags) != 0)) {
                    if (viewModelVerifyCodeIsEmpty) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x8000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
                    }
                }
                // read viewModel.verifyCode.isEmpty() ? GONE : VISIBLE
                verifyCodeClearVisibility = viewModelVerifyCodeIsEmpty ? View.GONE : View.VISIBLE;
                // read viewModel.verifyCode.isEmpty() ? @color/soqu_line_grey : @color/c_02e7db
                verifyCodeLineColor = viewModelVerifyCodeIsEmpty ? getColorFromResource(mboundView5, R.color.soqu_line_grey) : getColorFromResource(mboundView5, R.color.c_02e7db);
            }
            // verifyEnable drives both tvAuthorize's enabled state and its text color, soqu_white
            // when enabled and soqu_disable_white otherwise.
            if (((0xc1L & dirtyFlags) != 0)) {
                if (viewModel != null) {
                    // read viewModel.verifyEnable
                    viewModelVerifyEnable = viewModel.isVerifyEnable();
                }
                if (((0xc1L & dirtyFlags) != 0)) {
                    if (viewModelVerifyEnable) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // read viewModel.verifyEnable ? @color/soqu_white : @color/soqu_disable_white
                authorizeTextColor = viewModelVerifyEnable ? getColorFromResource(tvAuthorize, R.color.soqu_white) : getColorFromResource(tvAuthorize, R.color.soqu_disable_white);
            }
        }
        // batch finished
        if (((0x83L & dirtyFlags) != 0)) {
            // Setters run only for groups whose mask matched, so views outside the changed groups
            // keep what earlier passes gave them; colors are turned into drawables through
            // ImageBindingAdapter before being set as backgrounds.
            this.ivPhoneClear.setVisibility(phoneClearVisibility);
            ViewBindingAdapter.setBackground(this.phoneDivider, ImageBindingAdapter.convertColorToDrawable(phoneLineColor));
        }
        if (((0x91L & dirtyFlags) != 0)) {
            this.ivVerifyCodeClear.setVisibility(verifyCodeClearVisibility);
            ViewBindingAdapter.setBackground(this.mboundView5, ImageBindingAdapter.convertColorToDrawable(verifyCodeLineColor));
        }
        if (((0xc1L & dirtyFlags) != 0)) {
            this.tvAuthorize.setEnabled(viewModelVerifyEnable);
            this.tvAuthorize.setTextColor(authorizeTextColor);
        }
        if (((0x85L & dirtyFlags) != 0)) {
            ViewBindingAdapter.setBackground(this.tvFetchVerifyCode, fetchVerifyCodeBackground);
            this.tvFetchVerifyCode.setEnabled(viewModelFetchVerifyCodeEnable);
            this.tvFetchVerifyCode.setTextColor(fetchVerifyCodeTextColor);
        }
        // Text and enabled state of tvFetchVerifyCode are separate groups (0x89 and 0x85), so a
        // text change alone does not reload its background drawable.
        if (((0x89L & dirtyFlags) != 0)) {
            TextViewBindingAdapter.setText(this.tvFetchVerifyCode, viewModelFetchVerifyCodeText);
        }
        // The error string, null for a null model, is written to tvLoginStatus only when 0xa1
        // matches: a new model, a full invalidation or an error change (0x20).
        if (((0xa1L & dirtyFlags) != 0)) {
            TextViewBindingAdapter.setText(this.tvLoginStatus, viewModelError);
        }
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentForgotPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, root, attachToRoot, bindingComponent);
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below applies to
        // this path too.
        return bind(inflater.inflate(R.layout.fragment_forgot_password, null, false), bindingComponent);
    }

    public static FragmentForgotPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForgotPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the expected root tag and is rejected with a
        // RuntimeException.
        if (!"layout/fragment_forgot_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForgotPasswordBinding(bindingComponent, view);
    }
    /**
     * mboundView0 is the root and mboundView5 the verify-code underline; unlike the other views
     * they are kept private.
     */
    private final RelativeLayout mboundView0;
    private final TextView mboundView5;
}
