/*
 * Binds an AccountBindViewModel to the account-binding screen: a phone row, plus QQ, WeChat and
 * Weibo rows that show a nickname and one color when bound, or an "unbind" label and another color
 * when not. Property changes from the view model reach onChangeViewModel through onFieldChange,
 * which ORs one bit per property into mDirtyFlags; setViewModel and invalidateAll set bits too.
 * executeBindings later takes and clears those bits under the lock, calls only the getters whose
 * masks match, and writes the results into the views. The static inflate and bind methods end in
 * the constructor, which maps the layout's views and schedules a full first pass.
 */
package com.garbevia.client.databinding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.AccountBindViewModel;

public class FragmentAccountBindBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound expression; tv_modify_password is placed at index 7
     * of the mapped array, which is why tvModifyPassword is read from bindings[7] and is never
     * updated in executeBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_modify_password, 7);
    }

    public final android.widget.ImageView mImageArrow;
    public final TextView                 mTextMobile;
    public final TextView                 tvModifyPassword;
    public final TextView                 tvQq;
    public final TextView                 tvWechat;
    public final TextView                 tvWeibo;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView6;
    private       AccountBindViewModel        mViewModel;
    /**
     * One bit per pending change: 0x1 means the whole view model, 0x2 to 0x100 mean single
     * properties, and 0x200 means a full refresh. It starts at -1 (every bit set), so
     * hasPendingBindings is true before the first pass, and the constructor's invalidateAll
     * narrows it to 0x200. After construction it is read and written only inside
     * synchronized(this).
     */
    private       long                        mDirtyFlags = -1L;

    public FragmentAccountBindBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the number of observable slots; slot 0 holds the view model, as registered in
        // setViewModel.
        super(bindingComponent, root, 1);
        // Maps the root's eight views into indices 0 to 7. The positions are fixed by the layout,
        // so every cast below depends on that order.
        final Object[] bindings = mapBindings(
                bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mImageArrow = ((android.widget.ImageView) bindings[1]);
        // Once a view is mapped, its binding tag is cleared. tvModifyPassword, which has only an
        // id, keeps its tag.
        this.mImageArrow.setTag(null);
        this.mTextMobile = ((TextView) bindings[2]);
        this.mTextMobile.setTag(null);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView6 = ((android.widget.RelativeLayout) bindings[6]);
        this.mboundView6.setTag(null);
        this.tvModifyPassword = ((TextView) bindings[7]);
        this.tvQq = ((TextView) bindings[4]);
        this.tvQq.setTag(null);
        this.tvWechat = ((TextView) bindings[3]);
        this.tvWechat.setTag(null);
        this.tvWeibo = ((TextView) bindings[5]);
        this.tvWeibo.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the dirty state so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask tested in executeBindings, so the next pass recomputes
            // and writes all views. Plain assignment replaces any narrower pending bits, which
            // 0x200 already covers.
            mDirtyFlags = 0x200L;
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
            // Only variable id 57 is accepted; any other id returns false and leaves the binding
            // unchanged. A non-null variable that is not an AccountBindViewModel fails the cast
            // with ClassCastException.
            case 57:
                setViewModel((AccountBindViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(AccountBindViewModel ViewModel) {
        // Puts the new model in observable slot 0, replacing any previous registration, so the
        // model's property changes arrive in onFieldChange with localFieldId 0. A null model
        // leaves the slot empty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes all views on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel variable changed; the rebind
        // request then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public AccountBindViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AccountBindViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id from the view model into a dirty bit that specific masks in
     * executeBindings pick up. 0x2 reaches mask 0x203 (phone bind state) and 0x4 reaches 0x205
     * (phone text). 0x8, 0x20 and 0x80 reach both masks of WeChat, QQ and Weibo respectively,
     * while 0x10, 0x40 and 0x100 reach only the text masks 0x219, 0x261 and 0x381. Unknown ids
     * return false and change nothing.
     */
    private boolean onChangeViewModel(AccountBindViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole model as changed, which is the same bit setViewModel sets.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the pending bits in one locked step. A change that arrives during
            // this pass sets fresh bits, which stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWechatUnbindViewTvWechatAndroidStringUnbind = null;
        java.lang.String viewModelQqNickName = null;
        boolean viewModelBindPhone = false;
        boolean viewModelQqBind = false;
        java.lang.String viewModelWeiboNickName = null;
        java.lang.String viewModelWeChatNickName = null;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelQqUnbindViewTvQqAndroidStringUnbind = null;
        int viewModelQqBindTvQqTextColor = 0;
        int viewModelBindPhoneMTextMobileTextColor = 0;
        int viewModelBindPhoneMboundView6Visibility = 0;
        int viewModelWeiboBindTvWeiboTextColor = 0;
        int viewModelBindPhoneMImageArrowVisibility = 0;
        int viewModelWechatBindTvWechatTextColor = 0;
        boolean viewModelWechatBind = false;
        boolean viewModelWeiboBind = false;
        java.lang.String viewModelWeiboUnbindViewTvWeiboAndroidStringUnbind = null;
        // Read once into a local. With a null model every getter is skipped and the defaults above
        // apply: every account row shows the unbind label and c_02e7db, the phone row is GONE, the
        // arrow is visible and the mobile text is null.
        AccountBindViewModel viewModel = mViewModel;

        // 0x3ff covers all ten bits that can be pending, so this block runs whenever anything is
        // dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x261L) != 0) {

                    // read viewModel.qqBind
                    if (viewModel != null) {
                        viewModelQqBind = viewModel.isQqBind();
                    }
                if ((dirtyFlags & 0x261L) != 0) {
                    if (viewModelQqBind) {
                            // Bits from 0x400 upward exist only in this local copy and record
                            // which branch was taken. 0x8000 later triggers reading the QQ
                            // nickname, which is needed only when QQ is bound.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x221L) != 0) {
                    if (viewModelQqBind) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // The color uses the narrower mask 0x221, so bit 0x40 on its own updates the QQ
                // text but leaves its color as it is.
                if ((dirtyFlags & 0x221L) != 0) {
                    if (viewModelQqBind) {
                        viewModelQqBindTvQqTextColor = getColorFromResource(tvQq, R.color.soqu_dark_grey);
                    }
                    else {
                        viewModelQqBindTvQqTextColor = getColorFromResource(tvQq, R.color.c_02e7db);
                    }
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    // read viewModel.phone
                    if (viewModel != null) {
                        viewModelPhone = viewModel.getPhone();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    // read viewModel.bindPhone
                    if (viewModel != null) {
                        viewModelBindPhone = viewModel.isBindPhone();
                    }
                if ((dirtyFlags & 0x203L) != 0) {
                    if (viewModelBindPhone) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // All three outputs follow one flag. When the phone is bound, the mboundView6 row
                // is VISIBLE, the mobile text uses soqu_dark_grey and the arrow is INVISIBLE, so
                // it keeps its space. When unbound, the row is GONE, the text uses c_02e7db and
                // the arrow shows.
                if (viewModelBindPhone) {
                    viewModelBindPhoneMboundView6Visibility = android.view.View.VISIBLE;
                }
                else {
                    viewModelBindPhoneMboundView6Visibility = android.view.View.GONE;
                }
                if (viewModelBindPhone) {
                    viewModelBindPhoneMTextMobileTextColor = getColorFromResource(mTextMobile, R.color.soqu_dark_grey);
                }
                else {
                    viewModelBindPhoneMTextMobileTextColor = getColorFromResource(mTextMobile, R.color.c_02e7db);
                }
                if (viewModelBindPhone) {
                    viewModelBindPhoneMImageArrowVisibility = android.view.View.INVISIBLE;
                }
                else {
                    viewModelBindPhoneMImageArrowVisibility = android.view.View.VISIBLE;
                }
            }
            // Example: property id 60 sets only 0x10. Since 0x10 & 0x219 is 0x10, weChatBind is
            // read and, if true, bit 0x800 leads to getWeChatNickName. Since 0x10 & 0x209 is 0,
            // the color block and setTextColor are skipped.
            if ((dirtyFlags & 0x219L) != 0) {

                    // read viewModel.weChatBind
                    if (viewModel != null) {
                        viewModelWechatBind = viewModel.isWeChatBind();
                    }
                if ((dirtyFlags & 0x219L) != 0) {
                    if (viewModelWechatBind) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    if (viewModelWechatBind) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    if (viewModelWechatBind) {
                        viewModelWechatBindTvWechatTextColor = getColorFromResource(tvWechat, R.color.soqu_dark_grey);
                    }
                    else {
                        viewModelWechatBindTvWechatTextColor = getColorFromResource(tvWechat, R.color.c_02e7db);
                    }
                }
            }
            if ((dirtyFlags & 0x381L) != 0) {

                    // read viewModel.weiboBind
                    if (viewModel != null) {
                        viewModelWeiboBind = viewModel.isWeiboBind();
                    }
                // Same pattern as QQ and WeChat: 0x2000 marks that the Weibo nickname must be
                // read, and the narrower mask 0x281 limits color updates to the model, 0x80 or a
                // full refresh.
                if ((dirtyFlags & 0x381L) != 0) {
                    if (viewModelWeiboBind) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModelWeiboBind) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModelWeiboBind) {
                        viewModelWeiboBindTvWeiboTextColor = getColorFromResource(tvWeibo, R.color.soqu_dark_grey);
                    }
                    else {
                        viewModelWeiboBindTvWeiboTextColor = getColorFromResource(tvWeibo, R.color.c_02e7db);
                    }
                }
            }
        }
        // Each nickname getter runs only when its bound branch set the matching bit, so the
        // nickname of an unbound account is never read.
        if ((dirtyFlags & 0x800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.weChatNickName
                    viewModelWeChatNickName = viewModel.getWeChatNickName();
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.weiboNickName
                    viewModelWeiboNickName = viewModel.getWeiboNickName();
                }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.qqNickName
                    viewModelQqNickName = viewModel.getQqNickName();
                }
        }
        // bound accounts show their nickname, the others an "unbind" label
        if ((dirtyFlags & 0x219L) != 0) {
            if (viewModelWechatBind) {
                viewModelWechatUnbindViewTvWechatAndroidStringUnbind = viewModelWeChatNickName;
            }
            else {
                // The label is loaded through the view's resources on each pass that matches the
                // mask. A bound account whose nickname is null passes null text to the view
                // instead.
                viewModelWechatUnbindViewTvWechatAndroidStringUnbind = tvWechat.getResources().getString(R.string.unbind);
            }
        }
        if ((dirtyFlags & 0x381L) != 0) {
            if (viewModelWeiboBind) {
                viewModelWeiboUnbindViewTvWeiboAndroidStringUnbind = viewModelWeiboNickName;
            }
            else {
                viewModelWeiboUnbindViewTvWeiboAndroidStringUnbind = tvWeibo.getResources().getString(R.string.unbind);
            }
        }
        if ((dirtyFlags & 0x261L) != 0) {
            if (viewModelQqBind) {
                viewModelQqUnbindViewTvQqAndroidStringUnbind = viewModelQqNickName;
            }
            else {
                viewModelQqUnbindViewTvQqAndroidStringUnbind = tvQq.getResources().getString(R.string.unbind);
            }
        }
        // The view writes reuse the read masks, so a view is touched only when a value that feeds
        // it was recomputed in this pass.
        if ((dirtyFlags & 0x203L) != 0) {

            this.mImageArrow.setVisibility(viewModelBindPhoneMImageArrowVisibility);
            this.mTextMobile.setTextColor(viewModelBindPhoneMTextMobileTextColor);
            this.mboundView6.setVisibility(viewModelBindPhoneMboundView6Visibility);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTextMobile, viewModelPhone);
        }
        if ((dirtyFlags & 0x261L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQq, viewModelQqUnbindViewTvQqAndroidStringUnbind);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.tvQq.setTextColor(viewModelQqBindTvQqTextColor);
        }
        if ((dirtyFlags & 0x219L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWechat, viewModelWechatUnbindViewTvWechatAndroidStringUnbind);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.tvWechat.setTextColor(viewModelWechatBindTvWechatTextColor);
        }
        if ((dirtyFlags & 0x381L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeibo, viewModelWeiboUnbindViewTvWeiboAndroidStringUnbind);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.tvWeibo.setTextColor(viewModelWeiboBindTvWeiboTextColor);
        }
    }

    public static FragmentAccountBindBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAccountBindBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_account_bind and builds this binding for it, attaching
        // to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentAccountBindBinding>inflate(inflater, R.layout.fragment_account_bind, root, attachToRoot, bindingComponent);
    }

    public static FragmentAccountBindBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAccountBindBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params on the layout's root element are not
        // applied, then binds the result.
        return bind(inflater.inflate(R.layout.fragment_account_bind, null, false), bindingComponent);
    }

    public static FragmentAccountBindBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAccountBindBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view whose tag differs from this layout's root
        // tag, including a view whose tag is null. This stops a view from another layout from
        // being cast into the wrong fields.
        if (!"layout/fragment_account_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccountBindBinding(bindingComponent, view);
    }
}
