/*
 * Binds the fragment_password layout to a SetPasswordViewModel. The clear icon is shown only while
 * the password is non-empty, and the set-password button is enabled, and its default color chosen,
 * from passwordCompletionEnable. Model callbacks and setViewModel record changes as bits in
 * mDirtyFlags under the object lock: 0x1 means a new or wholly changed model, 0x2 means password,
 * 0x4 means passwordCompletionEnable, and 0x8 means refresh everything. executeBindings takes and
 * clears those bits, then updates only the views whose mask overlaps them. The static helpers
 * inflate or accept a root, and bind rejects a root without this layout's tag.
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

import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.SetPasswordViewModel;
import com.garbevia.client.view.widget.FancyButton;

public class FragmentPasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 hold views with no expressions, found by resource id. Slots 0 to 2 hold the
        // bound views read by tag.
        sViewsWithIds.put(R.id.set_password_layout, 3);
        sViewsWithIds.put(R.id.iv_password, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.iv_visibility_switch, 6);
    }
    public final EditText etPassword;
    public final ImageView ivPassword;
    public final ImageView ivPhoneClear;
    public final ImageView ivVisibilitySwitch;
    private final RelativeLayout mboundView0;
    public final RelativeLayout setPasswordLayout;
    public final FancyButton tvSetPassword;
    private SetPasswordViewModel mViewModel;
    /**
     * Overwritten with 0x8 by invalidateAll in the constructor, so the initial all-ones value
     * never reaches executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // One observable is watched: the view model, as local field 0.
        super(bindingComponent, root, 1);
        // Seven slots, 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etPassword = (EditText) bindings[5];
        this.ivPassword = (ImageView) bindings[4];
        this.ivPhoneClear = (ImageView) bindings[1];
        // Only views that have bindings get their layout tag cleared. The id-only views at slots 3
        // to 6 keep theirs.
        this.ivPhoneClear.setTag(null);
        this.ivVisibilitySwitch = (ImageView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setPasswordLayout = (RelativeLayout) bindings[3];
        this.tvSetPassword = (FancyButton) bindings[2];
        this.tvSetPassword.setTag(null);
        setRootTag(root);
        // The first pass runs with a null model, so the password is null and counts as empty,
        // which hides the clear icon. The completion flag is false, so the button is disabled and
        // gets its not-enabled color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 lies in both masks, 0xb and 0xd, so it refreshes every bound view.
                mDirtyFlags = 0x8L;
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
            // 57 is the view model variable's id. Any other id returns false to show it does not
            // belong to this layout.
            case 57 :
                setViewModel((com.garbevia.client.business.viewmodel.SetPasswordViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(SetPasswordViewModel ViewModel) {
        // Moves the property-change listener from the old model to the new one. A null model just
        // unregisters it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public SetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SetPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SetPasswordViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole object changed, so it marks the model bit and refreshes
            // both views.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Bit 0x2 appears only in mask 0xb, so this change updates just the clear icon.
            case 34: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Bit 0x4 appears only in mask 0xd, so this change updates just the button's enabled
            // state and color.
            case 35: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Other property ids cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a change made during this pass leaves its bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPasswordCompletionEnableViewTEXT_COLORC02E3d6 = 0;
        java.lang.String viewModelPassword = null;
        com.garbevia.client.business.viewmodel.SetPasswordViewModel viewModel = mViewModel;
        boolean viewModelPasswordCompletionEnable = false;
        int viewModelPasswordEmptyViewGONE = 0;
        boolean viewModelPasswordEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x1 | 0x2 | 0x8: a new model, a password change, or a full refresh.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }

                // read TextUtils.isEmpty(viewModel.password)
                viewModelPasswordEmpty = android.text.TextUtils.isEmpty(viewModelPassword);
                if ((dirtyFlags & 0xbL) != 0) {
                    if(viewModelPasswordEmpty) {
                            dirtyFlags |= 0x80L;
                        }
                    else {
                            dirtyFlags |= 0x40L;
                        }
                }
                // read TextUtils.isEmpty(viewModel.password) ? GONE : VISIBLE
                viewModelPasswordEmptyViewGONE = viewModelPasswordEmpty ? View.GONE : View.VISIBLE;
            }
            // 0xd is 0x1 | 0x4 | 0x8: a new model, a completion-flag change, or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordCompletionEnable
                    viewModelPasswordCompletionEnable = viewModel.getPasswordCompletionEnable();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if(viewModelPasswordCompletionEnable) {
                            dirtyFlags |= 0x20L;
                        }
                    else {
                            dirtyFlags |= 0x10L;
                        }
                }
                // read viewModel.passwordCompletionEnable ? @color/c_02e3d6 : @color/c_f8
                viewModelPasswordCompletionEnableViewTEXT_COLORC02E3d6 = viewModelPasswordCompletionEnable ? getColorFromResource(tvSetPassword, R.color.c_02e3d6) : getColorFromResource(tvSetPassword, R.color.c_f8);
            }
        }
        // A completion-only change (0x4) gives 0x4 & 0xb = 0, so the icon's visibility is not
        // rewritten.
        if ((dirtyFlags & 0xbL) != 0) {
            this.ivPhoneClear.setVisibility(viewModelPasswordEmptyViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The enabled state and the default color always change together, because both sit
            // under the same mask.
            this.tvSetPassword.setEnabled(viewModelPasswordCompletionEnable);
            this.tvSetPassword.setFb_defaultColor(viewModelPasswordCompletionEnableViewTEXT_COLORC02E3d6);
        }
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static FragmentPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPasswordBinding>inflate(inflater, com.garbevia.client.R.layout.fragment_password, root, attachToRoot, bindingComponent);
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root.
        return bind(inflater.inflate(com.garbevia.client.R.layout.fragment_password, null, false), bindingComponent);
    }

    public static FragmentPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_password_0", otherwise a RuntimeException
        // is thrown before construction.
        if (!"layout/fragment_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPasswordBinding(bindingComponent, view);
    }
}
