/*
 * Binds the login layout's views to a LoginViewModel and recomputes only the parts of the screen
 * whose inputs changed. The constructor pulls views out of the inflated hierarchy into fields and
 * marks everything stale. setViewModel and the view model's property-change callbacks set bits in
 * a shared dirty-flag word under the object lock. executeBindings takes and clears that word,
 * calls only the getters whose bits are set, and pushes the derived text, colors, drawables,
 * enabled states and visibilities onto the views. The static inflate and bind factories create
 * instances, and bind accepts only a root view carrying the expected layout tag.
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
import com.garbevia.client.business.viewmodel.LoginViewModel;
import com.garbevia.client.utils.ImageBindingAdapter;

public class FragmentLoginBinding extends ViewDataBinding {
    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that no expression touches to their slots in the bindings array (13 to
     * 25). Views in slots 0 to 12 are found through the binding tags in the layout instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etPassword;
    public final EditText etPhone;
    public final EditText etVerifyCode;
    public final ImageView ivLoginByQq;
    public final ImageView ivLoginByWechat;
    public final ImageView ivLoginByWeibo;
    public final ImageView ivPassword;
    public final ImageView ivPasswordClear;
    public final ImageView ivPhone;
    public final ImageView ivPhoneClear;
    public final ImageView ivVerifyCode;
    public final ImageView ivVerifyCodeClear;
    public final ImageView loginLogo;
    private LoginViewModel mViewModel;
    /**
     * Holds one bit per input: 1 view model replaced, 2 phone, 4 login type, 8 password, 16
     * fetch-code enabled, 32 fetch-code text, 64 verify code, 128 error, 256 login enabled and 512
     * full refresh. The meanings come from which getter each mask in executeBindings gates. Every
     * write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1;
    private final TextView verifyCodeDivider;
    private final TextView passwordDivider;
    public final RelativeLayout passwordLayout;
    public final TextView phoneDivider;
    public final RelativeLayout phoneLayout;
    public final TextView soQuRule;
    public final TextView tvChangeLoginType;
    public final TextView tvFetchVerifyCode;
    public final TextView tvForgetPassword;
    public final TextView tvLogin;
    public final TextView tvLoginStatus;
    public final RelativeLayout verifyCodeLayout;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 13);
        sViewsWithIds.put(R.id.phone_layout, 14);
        sViewsWithIds.put(R.id.iv_phone, 15);
        sViewsWithIds.put(R.id.et_phone, 16);
        sViewsWithIds.put(R.id.iv_password, 17);
        sViewsWithIds.put(R.id.et_password, 18);
        sViewsWithIds.put(R.id.iv_verify_code, 19);
        sViewsWithIds.put(R.id.et_verify_code, 20);
        sViewsWithIds.put(R.id.tv_change_login_type, 21);
        sViewsWithIds.put(R.id.iv_login_by_wechat, 22);
        sViewsWithIds.put(R.id.iv_login_by_qq, 23);
        sViewsWithIds.put(R.id.iv_login_by_weibo, 24);
        sViewsWithIds.put(R.id.so_qu_rule, 25);
    }

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots tracked by the base class; setViewModel fills
        // slot 0.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and returns 26 views indexed by slot, so each field below
        // is a cast of a fixed index. Changing the layout's ids or its bound views shifts these
        // indices.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.etPassword = (EditText) bindings[18];
        this.etPhone = (EditText) bindings[16];
        this.etVerifyCode = (EditText) bindings[20];
        this.ivLoginByQq = (ImageView) bindings[23];
        this.ivLoginByWechat = (ImageView) bindings[22];
        this.ivLoginByWeibo = (ImageView) bindings[24];
        this.ivPassword = (ImageView) bindings[17];
        this.ivPasswordClear = (ImageView) bindings[4];
        // Views in slots 0 to 12 were located by the binding tags set in the layout; each tag is
        // cleared once the field holds the view.
        this.ivPasswordClear.setTag(null);
        this.ivPhone = (ImageView) bindings[15];
        this.ivPhoneClear = (ImageView) bindings[1];
        this.ivPhoneClear.setTag(null);
        this.ivVerifyCode = (ImageView) bindings[19];
        this.ivVerifyCodeClear = (ImageView) bindings[9];
        this.ivVerifyCodeClear.setTag(null);
        this.loginLogo = (ImageView) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.verifyCodeDivider = (TextView) bindings[10];
        this.verifyCodeDivider.setTag(null);
        this.passwordDivider = (TextView) bindings[5];
        this.passwordDivider.setTag(null);
        this.passwordLayout = (RelativeLayout) bindings[3];
        this.passwordLayout.setTag(null);
        this.phoneDivider = (TextView) bindings[2];
        this.phoneDivider.setTag(null);
        this.phoneLayout = (RelativeLayout) bindings[14];
        this.soQuRule = (TextView) bindings[25];
        this.tvChangeLoginType = (TextView) bindings[21];
        this.tvFetchVerifyCode = (TextView) bindings[8];
        this.tvFetchVerifyCode.setTag(null);
        this.tvForgetPassword = (TextView) bindings[6];
        this.tvForgetPassword.setTag(null);
        this.tvLogin = (TextView) bindings[12];
        this.tvLogin.setTag(null);
        this.tvLoginStatus = (TextView) bindings[11];
        this.tvLoginStatus.setTag(null);
        this.verifyCodeLayout = (RelativeLayout) bindings[7];
        this.verifyCodeLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find the binding from the
        // view later.
        setRootTag(root);
        // Forces the first executeBindings to recompute every view, even before any view model is
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 512 is part of every mask in executeBindings, so it
            // alone refreshes everything.
            this.mDirtyFlags = 512;
        }
        // Schedules executeBindings instead of running it here, so several invalidations can share
        // one pass.
        requestRebind();
    }

    /**
     * Stays true between a change and the next executeBindings, which zeroes the word.
     */
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 57. Any other id returns false, so the caller learns this
        // layout has no such variable.
        switch (variableId) {
            case 57:
                setViewModel((LoginViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(LoginViewModel ViewModel) {
        // Moves the property-change listener in slot 0 from the previous model to the new one, so
        // later callbacks reach onFieldChange with localFieldId 0. Passing null only drops the old
        // listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new model, including null, refreshes all views on the
            // next pass.
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public LoginViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The base class calls this when an observed object reports a change. Slot 0, holding the view
     * model, is the only slot.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LoginViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Turns a view-model property id into the dirty bit for the views it affects, and returns
     * false for unknown ids so no rebind is requested. fieldId 0, meaning every property changed,
     * sets bit 1, which every mask contains. Example: fieldId 37 sets bit 2; in executeBindings 2
     * & 515 is nonzero but 2 & 521 is zero, so only the phone divider and phone clear icon update.
     */
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 15:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case 16:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 17:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 30:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 31:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 34:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 37:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 55:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Snapshots and clears the dirty word under the lock, then works outside it, so bits set
     * mid-pass are kept for the next pass. Each mask is 512 | 1 | one property bit: a full refresh
     * or a new model recomputes every group, while one property change recomputes only its own
     * group. Locals start at 0, false or null, and the views receive those values when the view
     * model is null.
     */
    protected void executeBindings() {
        long dirtyFlags;
        boolean phoneEmpty;
        int phoneDividerColor = 0;
        int phoneClearVisibility = 0;
        boolean loginTypeMatchPassword;
        int fetchVerifyCodeTextColor = 0;
        Drawable fetchVerifyCodeBackground = null;
        int verifyCodeLayoutVisibility = 0;
        String fetchVerifyCodeString = null;
        boolean fetchVerifyCodeEnable = false;
        String verifyCode = null;
        String password = null;
        int passwordClearVisibility = 0;
        int verifyCodeDividerColor = 0;
        int verifyCodeClearVisibility = 0;
        int passwordDividerColor = 0;
        String phone = null;
        int loginTextColor = 0;
        int passwordLayoutVisibility = 0;
        String loginStatus = null;
        boolean loginTypeMatchOther = false;
        boolean loginEnable = false;
        int loginTypeViewModel = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads the model once so the whole pass uses the same instance even if setViewModel runs
        // meanwhile.
        LoginViewModel viewModel = this.mViewModel;
        // 1023 covers every bit from 1 to 512; if none is set, no getter is called.
        if ((dirtyFlags & 1023) != 0) {
            TextView targetView;
            // Mask 545 = 512 | 32 | 1 gates the fetch-code button text.
            if ((dirtyFlags & 545) != 0 && viewModel != null) {
                fetchVerifyCodeString = viewModel.getFetchVerifyCodeText();
            }
            if ((dirtyFlags & 515) != 0) {
                if (viewModel != null) {
                    phone = viewModel.getPhone();
                }
                // A null phone counts as empty, so with no view model the phone divider is grey
                // and its clear icon is hidden.
                phoneEmpty = TextUtils.isEmpty(phone);
                if ((dirtyFlags & 515) != 0) {
                    if (phoneEmpty) {
                        dirtyFlags |= 33554432;
                    } else {
                        dirtyFlags |= 16777216;
                    }
                }
                if ((dirtyFlags & 515) != 0) {
                    if (phoneEmpty) {
                        dirtyFlags |= 134217728;
                    } else {
                        dirtyFlags |= 67108864;
                    }
                }
                if (phoneEmpty) {
                    phoneDividerColor = getColorFromResource(this.phoneDivider, R.color.soqu_line_grey);
                } else {
                    phoneDividerColor = getColorFromResource(this.phoneDivider, R.color.c_02e7db);
                }
                if (phoneEmpty) {
                    // 8 is View.GONE, which removes the clear icon from the layout while the field
                    // is empty; 0 is View.VISIBLE.
                    phoneClearVisibility = 8;
                } else {
                    phoneClearVisibility = 0;
                }
            }
            // Mask 641 = 512 | 128 | 1 gates the status text, taken from getError.
            if ((dirtyFlags & 641) != 0 && viewModel != null) {
                loginStatus = viewModel.getError();
            }
            // Mask 529 = 512 | 16 | 1. One enabled flag drives the button's background, text color
            // and enabled state together, so the three always agree.
            if ((dirtyFlags & 529) != 0) {
                if (viewModel != null) {
                    fetchVerifyCodeEnable = viewModel.isFetchVerifyCodeEnable();
                }
                if ((dirtyFlags & 529) != 0) {
                    if (fetchVerifyCodeEnable) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                if ((dirtyFlags & 529) != 0) {
                    if (fetchVerifyCodeEnable) {
                        dirtyFlags |= 8388608;
                    } else {
                        dirtyFlags |= 4194304;
                    }
                }
                // targetView only supplies the context for the resource lookup.
                if (fetchVerifyCodeEnable) {
                    targetView = this.tvFetchVerifyCode;
                    fetchVerifyCodeBackground = getDrawableFromResource(targetView, R.drawable.blue_stroke_highlight_selector);
                } else {
                    targetView = this.tvFetchVerifyCode;
                    fetchVerifyCodeBackground = getDrawableFromResource(targetView, R.drawable.grey_stroke_rounded_shape);
                }
                if (fetchVerifyCodeEnable) {
                    targetView = this.tvFetchVerifyCode;
                    fetchVerifyCodeTextColor = getColorFromResource(targetView, R.color.c_02e7db);
                } else {
                    targetView = this.tvFetchVerifyCode;
                    fetchVerifyCodeTextColor = getColorFromResource(targetView, R.color.soqu_text_grey);
                }
            }
            // Mask 577 = 512 | 64 | 1 gates the verify-code divider and clear icon.
            if ((dirtyFlags & 577) != 0) {
                if (viewModel != null) {
                    verifyCode = viewModel.getVerifyCode();
                }
                // phoneEmpty is reused here to hold whether the verify code is empty, and below
                // whether the password is empty.
                phoneEmpty = TextUtils.isEmpty(verifyCode);
                if ((dirtyFlags & 577) != 0) {
                    if (phoneEmpty) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                if ((dirtyFlags & 577) != 0) {
                    if (phoneEmpty) {
                        dirtyFlags |= 2147483648L;
                    } else {
                        dirtyFlags |= 1073741824;
                    }
                }
                if (phoneEmpty) {
                    verifyCodeClearVisibility = 8;
                } else {
                    verifyCodeClearVisibility = 0;
                }
                if (phoneEmpty) {
                    targetView = this.verifyCodeDivider;
                    verifyCodeDividerColor = getColorFromResource(targetView, R.color.soqu_line_grey);
                } else {
                    targetView = this.verifyCodeDivider;
                    verifyCodeDividerColor = getColorFromResource(targetView, R.color.c_02e7db);
                }
            }
            // Mask 521 = 512 | 8 | 1 gates the password divider and clear icon.
            if ((dirtyFlags & 521) != 0) {
                if (viewModel != null) {
                    password = viewModel.getPassword();
                }
                phoneEmpty = TextUtils.isEmpty(password);
                if ((dirtyFlags & 521) != 0) {
                    if (phoneEmpty) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                if ((dirtyFlags & 521) != 0) {
                    if (phoneEmpty) {
                        dirtyFlags |= 536870912;
                    } else {
                        dirtyFlags |= 268435456;
                    }
                }
                if (phoneEmpty) {
                    targetView = this.passwordDivider;
                    passwordDividerColor = getColorFromResource(targetView, R.color.soqu_line_grey);
                } else {
                    targetView = this.passwordDivider;
                    passwordDividerColor = getColorFromResource(targetView, R.color.c_02e7db);
                }
                if (phoneEmpty) {
                    passwordClearVisibility = 8;
                } else {
                    passwordClearVisibility = 0;
                }
            }
            // Mask 517 = 512 | 4 | 1. Login type 1 shows the password row and type 2 the
            // verify-code row. Any other value, including 0 from a null model, leaves both rows
            // invisible.
            if ((dirtyFlags & 517) != 0) {
                if (viewModel != null) {
                    loginTypeViewModel = viewModel.getLoginType();
                }
                if (loginTypeViewModel == 1) {
                    loginTypeMatchPassword = true;
                } else {
                    loginTypeMatchPassword = false;
                }
                if (loginTypeViewModel == 2) {
                    loginTypeMatchOther = true;
                }
                if ((dirtyFlags & 517) != 0) {
                    if (loginTypeMatchPassword) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if ((dirtyFlags & 517) != 0) {
                    if (loginTypeMatchOther) {
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags |= 1048576;
                    }
                }
                if (loginTypeMatchPassword) {
                    passwordLayoutVisibility = 0;
                } else {
                    // 4 is View.INVISIBLE, so the hidden row keeps its space and the views below
                    // it don't move when the login type toggles.
                    passwordLayoutVisibility = 4;
                }
                if (loginTypeMatchOther) {
                    verifyCodeLayoutVisibility = 0;
                } else {
                    verifyCodeLayoutVisibility = 4;
                }
            }
            // Mask 769 = 512 | 256 | 1 gates the login button.
            if ((dirtyFlags & 769) != 0) {
                if (viewModel != null) {
                    loginEnable = viewModel.isLoginEnable();
                }
                if ((dirtyFlags & 769) != 0) {
                    if (loginEnable) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                if (loginEnable) {
                    targetView = this.tvLogin;
                    loginTextColor = getColorFromResource(targetView, R.color.soqu_white);
                } else {
                    targetView = this.tvLogin;
                    loginTextColor = getColorFromResource(targetView, R.color.soqu_disable_white);
                }
            }
        }
        // Each group of views is written only when its bits were set, so the other groups keep
        // what earlier passes gave them.
        if ((dirtyFlags & 521) != 0) {
            this.ivPasswordClear.setVisibility(passwordClearVisibility);
            // The divider's resolved color is applied as its background drawable.
            ViewBindingAdapter.setBackground(this.passwordDivider, ImageBindingAdapter.convertColorToDrawable(passwordDividerColor));
        }
        if ((dirtyFlags & 515) != 0) {
            this.ivPhoneClear.setVisibility(phoneClearVisibility);
            ViewBindingAdapter.setBackground(this.phoneDivider, ImageBindingAdapter.convertColorToDrawable(phoneDividerColor));
        }
        if ((dirtyFlags & 577) != 0) {
            this.ivVerifyCodeClear.setVisibility(verifyCodeClearVisibility);
            ViewBindingAdapter.setBackground(this.verifyCodeDivider, ImageBindingAdapter.convertColorToDrawable(verifyCodeDividerColor));
        }
        if ((dirtyFlags & 517) != 0) {
            this.passwordLayout.setVisibility(passwordLayoutVisibility);
            // The forget-password link shares the password row's visibility, so it shows only for
            // login type 1.
            this.tvForgetPassword.setVisibility(passwordLayoutVisibility);
            this.verifyCodeLayout.setVisibility(verifyCodeLayoutVisibility);
        }
        if ((dirtyFlags & 529) != 0) {
            ViewBindingAdapter.setBackground(this.tvFetchVerifyCode, fetchVerifyCodeBackground);
            // With no view model, fetchVerifyCodeEnable stays false and the button is disabled.
            this.tvFetchVerifyCode.setEnabled(fetchVerifyCodeEnable);
            this.tvFetchVerifyCode.setTextColor(fetchVerifyCodeTextColor);
        }
        if ((dirtyFlags & 545) != 0) {
            // The text uses its own mask, so a change to bit 32 updates only the text and leaves
            // the button's enabled state and colors as they are.
            TextViewBindingAdapter.setText(this.tvFetchVerifyCode, fetchVerifyCodeString);
        }
        if ((dirtyFlags & 769) != 0) {
            // With no view model, loginEnable stays false, so the button is disabled and uses the
            // disabled text color.
            this.tvLogin.setEnabled(loginEnable);
            this.tvLogin.setTextColor(loginTextColor);
        }
        if ((dirtyFlags & 641) != 0) {
            // Bit 128 alone refreshes only this status line.
            TextViewBindingAdapter.setText(this.tvLoginStatus, loginStatus);
        }
    }

    /**
     * Uses the default binding component. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id must map to this binding class, or the cast fails.
        return (FragmentLoginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container. bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }

    public static FragmentLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view, or one with no tag, is
        // rejected, and its tag goes into the exception message.
        if ("layout/fragment_login_0".equals(view.getTag())) {
            return new FragmentLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
