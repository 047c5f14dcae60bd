/*
 * Binds a user profile header layout to a UserBean and a MineViewModel. The bean supplies the
 * nickname and the follow and fan counts as text, and the view model supplies the header image
 * string loaded through ImageBindingAdapter. setBean, setViewModel and the change callbacks only
 * mark bits in mDirtyFlags and request a rebind. executeBindings later consumes those bits and
 * writes only the affected views. The inflate and bind methods build instances from the
 * layout_mine_login layout after checking its root tag.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.viewmodel.MineViewModel;
import com.garbevia.client.utils.ImageBindingAdapter;

public class LayoutMineLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The follow and fans labels and the divider carry no bound data and are found by id in slots
     * 5 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_follow, 5);
        sViewsWithIds.put(R.id.tv_divider, 6);
        sViewsWithIds.put(R.id.tv_fans, 7);
    }

    public final SimpleDraweeView svUserHeader;
    public final TextView tvDivider;
    public final TextView tvFans;
    public final TextView tvFansCount;
    public final TextView tvFollow;
    public final TextView tvFollowCount;
    public final TextView tvNickname;
    private UserBean mBean;
    private MineViewModel mViewModel;
    /**
     * Pending-update bitmask guarded by the object lock; the flag map at the end names each bit,
     * with 0x8 meaning invalidate-all.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    public LayoutMineLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Eight slots: views in slots 0 to 4 are found by tag and have their tags cleared below,
        // and slots 5 to 7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.svUserHeader = (SimpleDraweeView) bindings[1];
        this.svUserHeader.setTag(null);
        this.tvDivider = (TextView) bindings[6];
        this.tvFans = (TextView) bindings[7];
        this.tvFansCount = (TextView) bindings[4];
        this.tvFansCount.setTag(null);
        this.tvFollow = (TextView) bindings[5];
        this.tvFollowCount = (TextView) bindings[3];
        this.tvFollowCount.setTag(null);
        this.tvNickname = (TextView) bindings[2];
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is included in both masks 0x9 and 0xe, so the next pass reloads the image and
            // rewrites all three text views.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 routes to setBean and id 57 to setViewModel; any other id returns false.
            case 1:
                setBean((UserBean) variable);
                break;
            case 57:
                setViewModel((MineViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(UserBean Bean) {
        // Registering slot 0 on the new bean routes its change events to onChangeBean.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public UserBean getBean() {
        return mBean;
    }

    public void setViewModel(MineViewModel ViewModel) {
        // Slot 1 observes the view model, so its events reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public MineViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((UserBean) object, fieldId);
            case 1:
                return onChangeViewModel((MineViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(UserBean Bean, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-object change, is handled for the bean, so the text views
            // refresh when the whole bean is reported changed or replaced through setBean.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(MineViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 marks the whole view model; id 54 sets the bit the flag map names
            // viewModel.userHeader, which reloads only the header image.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 54: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change that arrives during this pass
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanFansCount = 0;
        java.lang.String viewModelUserHeader = null;
        java.lang.String beanNickname = null;
        int beanFollowCount = 0;
        java.lang.String stringValueOfBeanFansCount = null;
        java.lang.String stringValueOfBeanFollowCount = null;
        UserBean bean = mBean;
        MineViewModel viewModel = mViewModel;

        // 0x9 is bean (0x1) plus invalidate-all (0x8).
        if ((dirtyFlags & 0x9L) != 0) {


            // With a null bean both counts stay 0 and the nickname stays null, so both count views
            // show "0".
            if (bean != null) {
                // read bean.fansCount
                beanFansCount = bean.fansCount;
                // read bean.nickname
                beanNickname = bean.nickname;
                // read bean.followCount
                beanFollowCount = bean.followCount;
            }


            // read String.valueOf(bean.fansCount)
            stringValueOfBeanFansCount = java.lang.String.valueOf(beanFansCount);
            // read String.valueOf(bean.followCount)
            stringValueOfBeanFollowCount = java.lang.String.valueOf(beanFollowCount);
        }
        // 0xe is viewModel (0x2), viewModel.userHeader (0x4) and invalidate-all (0x8); a
        // userHeader change alone gives 0x4 & 0xe = 0x4 and reloads the image, while 0x4 & 0x9 is
        // 0, so the text views stay as they are.
        if ((dirtyFlags & 0xeL) != 0) {


            // A null view model passes a null header string to the image loader.
            if (viewModel != null) {
                // read viewModel.userHeader
                viewModelUserHeader = viewModel.getUserHeader();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ImageBindingAdapter.loadHeaderImage(this.svUserHeader, viewModelUserHeader);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Counts are shown as their String.valueOf text, so a follow count of 12 displays as
            // "12".
            TextViewBindingAdapter.setText(this.tvFansCount, stringValueOfBeanFansCount);
            TextViewBindingAdapter.setText(this.tvFollowCount, stringValueOfBeanFollowCount);
            TextViewBindingAdapter.setText(this.tvNickname, beanNickname);
        }
    }

    public static LayoutMineLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMineLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutMineLoginBinding>inflate(inflater, R.layout.layout_mine_login, root, attachToRoot, bindingComponent);
    }

    public static LayoutMineLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMineLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.layout_mine_login, null, false), bindingComponent);
    }

    public static LayoutMineLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMineLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException whose message includes the
        // tag found.
        if (!"layout/layout_mine_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMineLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        0x1L: bean
        0x2L: viewModel
        0x4L: viewModel.userHeader
        0x8L: invalidate all
    */
}
