/*
 * Binds the settings layout to a SettingViewModel: the cache size text and the visibility of three
 * views follow the model, while the remaining views are mapped into fields for callers.
 * setViewModel and the model's change notices set bits in a dirty mask under a lock on this
 * object. executeBindings takes and clears the mask and uses two sub-masks, so a cache size change
 * only rewrites the text and a login change only updates visibility. The static inflate and bind
 * methods check the root view's tag and end in the constructor, which schedules a first full bind.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.SettingViewModel;

public class FragmentSettingBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only slots 5 to 9 are found by id; slots 0 to 4 are the bound views, whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_account_manage, 5);
        sViewsWithIds.put(R.id.mLayoutClearCache, 6);
        sViewsWithIds.put(R.id.tv_clear_cache, 7);
        sViewsWithIds.put(R.id.tv_user_rule, 8);
        sViewsWithIds.put(R.id.tv_soqu_rule, 9);
    }

    // views
    public final RelativeLayout mLayoutClearCache;
    public final TextView mTextCacheSize;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView1, mboundView2 and tvLogout share one visibility value taken from the login state.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    public final TextView tvAccountManage;
    public final TextView tvClearCache;
    public final TextView tvLogout;
    public final TextView tvSoquRule;
    public final TextView tvUserRule;
    // variables
    private SettingViewModel mViewModel;

    // runtime
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SettingViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Mask bits: 0x1 means the model was replaced or all its properties changed, 0x2 is login
     * state, 0x4 is cache size, and 0x8 is a full rebind from invalidateAll. Unknown field ids
     * return false and leave the mask unchanged.
     */
    private boolean onChangeViewModel(SettingViewModel ViewModel, int fieldId) {
        // 0 means every property changed, 4 is the cache size, 29 the login state
        switch (fieldId) {
            case 0:
                // This is the same lock executeBindings uses, so a bit set here is not lost
                // between its read and its reset.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 4:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 29:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    // fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds);
        this.mLayoutClearCache = (RelativeLayout) bindings[6];
        this.mTextCacheSize = (TextView) bindings[3];
        this.mTextCacheSize.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAccountManage = (TextView) bindings[5];
        this.tvClearCache = (TextView) bindings[7];
        this.tvLogout = (TextView) bindings[4];
        this.tvLogout.setTag(null);
        this.tvSoquRule = (TextView) bindings[9];
        this.tvUserRule = (TextView) bindings[8];
        setRootTag(root);
        // The first bind after this, with no model yet, sets a null cache text and hides the three
        // login views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x8 lies in both sub-masks 0xd and 0xb, so the
            // next bind redoes the text and the visibility.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 57 is the only variable id accepted; any other id returns false, and an object that
            // is not a SettingViewModel fails the cast.
            case 57:
                setViewModel((SettingViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsLoginViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCacheSize = null;
        boolean viewModelIsLogin = false;

        // Snapshot and reset happen in one locked step, so a notice that arrives while views
        // update sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SettingViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8, so the cache size is reread only for a new model, a cache size
            // notice or a full rebind; with no model it stays null.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.cacheSize
                    viewModelCacheSize = viewModel.getCacheSize();
                }
            }
            // read viewModel.isLogin
            viewModelIsLogin = ((dirtyFlags & 0xbL) != 0) ? (viewModel != null) ? viewModel.isLogin() : false : false;
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModelIsLogin) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.isLogin ? View.VISIBLE : View.GONE
            viewModelIsLoginViewVISIBLEViewGONE = ((dirtyFlags & 0xbL) != 0) ? (viewModelIsLogin) ? View.VISIBLE : View.GONE : 0;
        }
        // For example, a cache size notice leaves only 0x4. Since 0x4 & 0xd is nonzero, the text
        // is set, while 0x4 & 0xb is zero, so visibility is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mTextCacheSize, viewModelCacheSize);
        }
        // 0xb is 0x1|0x2|0x8. A logged-in model gives VISIBLE, while a false login or no model
        // gives GONE, so all three views show or vanish together.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setVisibility(viewModelIsLoginViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelIsLoginViewVISIBLEViewGONE);
            this.tvLogout.setVisibility(viewModelIsLoginViewVISIBLEViewGONE);
        }
    }

    /**
     * Set Viewmodel.
     */
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        // Moves the change listener to the new model under local field 0 before the field is
        // assigned, so the model's later notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 lies in both sub-masks, so the rebind after a new model refreshes both the text
        // and the visibility.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_setting, null, false), bindingComponent);

    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);

    }

    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated layout. Throws a RuntimeException if the
     * view's tag doesn't belong to this layout.
     *
     * @param view   The root view of inflated layout.
     * @param bindingComponent The DataBindingComponent.
     * @return The bound View.
     */
    public static FragmentSettingBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, fails here before the constructor's
        // casts.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
}
