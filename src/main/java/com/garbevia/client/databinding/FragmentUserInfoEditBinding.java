/*
 * Keeps a profile edit form's views in step with one UserInfoEditViewModel. The constructor maps
 * fourteen view slots and marks everything for refresh. setViewModel, or a change notice from the
 * view model, sets one bit per property: nickName 0x2, sex 0x4, birthDay 0x8, completeEnable 0x10,
 * whole model 0x1. executeBindings then recomputes only the views whose mask overlaps the set
 * bits, and bit 0x20 from invalidateAll is part of every mask. Its outputs are the header label,
 * the nickname text, the sex and birthday texts (grey placeholders when unset) and the enabled
 * state and colour of the complete view.
 */
package com.garbevia.client.databinding;

import com.garbevia.client.BR;
import com.garbevia.client.R;

public class FragmentUserInfoEditBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 5 are not listed here; they hold the root and the five views that receive bound
     * values.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_header_layout, 6);
        sViewsWithIds.put(R.id.iv_user_default_header, 7);
        sViewsWithIds.put(R.id.ll_nickname_layout, 8);
        sViewsWithIds.put(R.id.divider_first, 9);
        sViewsWithIds.put(R.id.ll_sex_layout, 10);
        sViewsWithIds.put(R.id.divider_second, 11);
        sViewsWithIds.put(R.id.ll_birthday_layout, 12);
        sViewsWithIds.put(R.id.divider_third, 13);
    }
    public final android.view.View dividerFirst;
    public final android.view.View dividerSecond;
    public final android.view.View dividerThird;
    public final android.widget.EditText etNickname;
    public final com.facebook.drawee.view.SimpleDraweeView ivUserDefaultHeader;
    public final android.widget.LinearLayout llBirthdayLayout;
    public final android.widget.LinearLayout llNicknameLayout;
    public final android.widget.LinearLayout llSexLayout;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    public final android.widget.RelativeLayout rlHeaderLayout;
    public final android.widget.TextView tvBirthday;
    public final android.widget.TextView tvComplete;
    public final android.widget.TextView tvSex;
    private com.garbevia.client.business.viewmodel.UserInfoEditViewModel mViewModel;

    public FragmentUserInfoEditBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One registration slot, local id 0, holds the view model.
        super(bindingComponent, root, 1);
        // 14 slots: the eight listed ids (slots 6 to 13) plus the root and the five bound views
        // (slots 0 to 5).
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.dividerFirst = (android.view.View) bindings[9];
        this.dividerSecond = (android.view.View) bindings[11];
        this.dividerThird = (android.view.View) bindings[13];
        this.etNickname = (android.widget.EditText) bindings[2];
        // The tags used to find the bound views are cleared once each view is stored.
        this.etNickname.setTag(null);
        this.ivUserDefaultHeader = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
        this.llBirthdayLayout = (android.widget.LinearLayout) bindings[12];
        this.llNicknameLayout = (android.widget.LinearLayout) bindings[8];
        this.llSexLayout = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rlHeaderLayout = (android.widget.RelativeLayout) bindings[6];
        this.tvBirthday = (android.widget.TextView) bindings[4];
        this.tvBirthday.setTag(null);
        this.tvComplete = (android.widget.TextView) bindings[5];
        this.tvComplete.setTag(null);
        this.tvSex = (android.widget.TextView) bindings[3];
        this.tvSex.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x20 set. Every mask in executeBindings includes that bit, so the first
        // pass fills all six bound views even if no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending rebind.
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
            // 57 is the only variable id accepted; other ids return false, and an object of
            // another type fails the cast.
            case 57 :
                setViewModel((com.garbevia.client.business.viewmodel.UserInfoEditViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(com.garbevia.client.business.viewmodel.UserInfoEditViewModel ViewModel) {
        // Moves the slot 0 listener onto this view model. The 0x1 bit set next is in every mask,
        // so each view group reloads from the new model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules the rebind instead of running it now.
        super.requestRebind();
    }
    public com.garbevia.client.business.viewmodel.UserInfoEditViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, so any other local id is ignored.
                return onChangeViewModel((com.garbevia.client.business.viewmodel.UserInfoEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.garbevia.client.business.viewmodel.UserInfoEditViewModel ViewModel, int fieldId) {
        // Maps the view model's property ids to the bits in the flag mapping: 0 to 0x1, 3 to 0x8,
        // 6 to 0x10, 32 to 0x2 and 47 to 0x4. Other ids return false and are ignored, so isActive,
        // which has no bit of its own, is read again only through 0x1 or 0x20.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 6: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 47: {
                synchronized(this) {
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
        synchronized(this) {
            // Snapshot and clear under the lock, so notices that arrive during the pass set new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSexEqual0 = false;
        int viewModelSexTvSexColor = 0;
        boolean viewModelBirthDayIsEmpty = false;
        boolean viewModelCompleteEnable = false;
        java.lang.String uploadUserHeaderViewModelActive = null;
        java.lang.String viewModelBirthDay = null;
        boolean viewModelActive = false;
        int viewModelBirthDayTvBirthdayColor = 0;
        java.lang.String viewModelSexTvSexText = null;
        int viewModelCompleteEnableTvCompleteColor = 0;
        java.lang.String selectBirthdayHintViewModelBirthDay = null;
        java.lang.String manOrWoman = null;
        int viewModelSex = 0;
        java.lang.String viewModelNickName = null;
        com.garbevia.client.business.viewmodel.UserInfoEditViewModel viewModel = mViewModel;

        // 0x3f covers all six tracked bits, so this block runs whenever any group below is due.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is completeEnable, whole model and refresh. E.g. a notice with field id 3
            // sets only 0x8, which misses this mask, so the complete view is left alone while the
            // birthday is redrawn.
            if ((dirtyFlags & 0x31L) != 0) {

                    // With no view model, completeEnable stays false, so the complete view is
                    // disabled and gets the disabled white colour.
                    if (viewModel != null) {
                        // read viewModel.isCompleteEnable()
                        viewModelCompleteEnable = viewModel.isCompleteEnable();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelCompleteEnable) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.isCompleteEnable() ? @color/soqu_white : @color/soqu_disable_white
                    viewModelCompleteEnableTvCompleteColor = viewModelCompleteEnable ? getColorFromResource(tvComplete, R.color.soqu_white) : getColorFromResource(tvComplete, R.color.soqu_disable_white);
            }
            // Mask 0x29 is birthDay, whole model and refresh.
            if ((dirtyFlags & 0x29L) != 0) {

                    // TextUtils.isEmpty treats null and "" alike, so a missing view model, a null
                    // birthday and an empty birthday all count as unset.
                    if (viewModel != null) {
                        // read viewModel.getBirthDay()
                        viewModelBirthDay = viewModel.getBirthDay();
                    }


                    // read TextUtils.isEmpty(viewModel.getBirthDay())
                    viewModelBirthDayIsEmpty = android.text.TextUtils.isEmpty(viewModelBirthDay);
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelBirthDayIsEmpty) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.getBirthDay()) ? @color/soqu_text_grey : @color/soqu_common_black
                    viewModelBirthDayTvBirthdayColor = viewModelBirthDayIsEmpty ? getColorFromResource(tvBirthday, R.color.soqu_text_grey) : getColorFromResource(tvBirthday, R.color.soqu_common_black);
            }
            // Mask 0x21 has no property bit, so the header label changes only on a new model, a
            // whole-model notice or invalidateAll.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isActive()
                        viewModelActive = viewModel.isActive();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelActive) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isActive() ? @string/modify_user_header : @string/upload_user_header
                    uploadUserHeaderViewModelActive = viewModelActive ? mboundView1.getResources().getString(R.string.modify_user_header) : mboundView1.getResources().getString(R.string.upload_user_header);
            }
            // Sex 0 counts as unset: the colour is grey here and the text later becomes the
            // select_sex prompt; any other value gives black.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSex()
                        viewModelSex = viewModel.getSex();
                    }


                    // read viewModel.getSex() == 0
                    viewModelSexEqual0 = (viewModelSex) == (0);
                // Bit 0x1000, set only when sex is not 0, gates the man/woman lookup below.
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelSexEqual0) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.getSex() == 0 ? @color/soqu_text_grey : @color/soqu_common_black
                    viewModelSexTvSexColor = viewModelSexEqual0 ? getColorFromResource(tvSex, R.color.soqu_text_grey) : getColorFromResource(tvSex, R.color.soqu_common_black);
            }
            // With a null view model, viewModelNickName stays null and is passed to setText as is.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNickName()
                        viewModelNickName = viewModel.getNickName();
                    }
            }
        }
        // 0x29 lies inside 0x3f, so when this runs the birthday group above has already run in
        // this pass and viewModelBirthDayIsEmpty is current. A non-empty birthday is shown as it
        // is, in black; an empty one shows the hint in grey.
        if ((dirtyFlags & 0x29L) != 0) {

                // read TextUtils.isEmpty(viewModel.getBirthDay()) ? @string/select_birthday_hint : viewModel.getBirthDay()
                selectBirthdayHintViewModelBirthDay = viewModelBirthDayIsEmpty ? tvBirthday.getResources().getString(R.string.select_birthday_hint) : viewModelBirthDay;
        }
        // Runs only for a chosen sex: sex 1 gives man, and sex 2 or any other non-zero value gives
        // woman. For sex 0, manOrWoman stays null but is then not used.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read viewModel.getSex() == 1
                boolean viewModelSexEqual1 = (viewModelSex) == (1);
            if((dirtyFlags & 0x1000L) != 0) {
                if(viewModelSexEqual1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read viewModel.getSex() == 1 ? @string/man : @string/woman
                manOrWoman = viewModelSexEqual1 ? tvSex.getResources().getString(R.string.man) : tvSex.getResources().getString(R.string.woman);
        }
        if ((dirtyFlags & 0x25L) != 0) {

                // read viewModel.getSex() == 0 ? @string/select_sex : (viewModel.getSex() == 1 ? @string/man : @string/woman)
                viewModelSexTvSexText = viewModelSexEqual0 ? tvSex.getResources().getString(R.string.select_sex) : manOrWoman;
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // etNickname is written only for the nickName, whole-model or refresh bits, so a sex
            // or birthday change does not reset the text in the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNickname, viewModelNickName);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, uploadUserHeaderViewModelActive);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthday, selectBirthdayHintViewModelBirthDay);
            this.tvBirthday.setTextColor(viewModelBirthDayTvBirthdayColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The enabled state and the colour come from the same isCompleteEnable read, so the
            // colour matches whether the view is enabled.
            this.tvComplete.setEnabled(viewModelCompleteEnable);
            this.tvComplete.setTextColor(viewModelCompleteEnableTvCompleteColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, viewModelSexTvSexText);
            this.tvSex.setTextColor(viewModelSexTvSexColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.nickName
        flag 2 (0x4L): viewModel.sex
        flag 3 (0x8L): viewModel.birthDay
        flag 4 (0x10L): viewModel.completeEnable
        flag 5 (0x20L): null
        higher flags: branches taken by the conditional expressions
    flag mapping end*/

    public static FragmentUserInfoEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserInfoEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentUserInfoEditBinding>inflate(inflater, R.layout.fragment_user_info_edit, root, attachToRoot, bindingComponent);
    }
    public static FragmentUserInfoEditBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserInfoEditBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag and wraps it through bind.
        return bind(inflater.inflate(R.layout.fragment_user_info_edit, null, false), bindingComponent);
    }
    public static FragmentUserInfoEditBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserInfoEditBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root must carry this exact tag; any other tag, or none, throws, and the
        // message includes the tag that was found.
        if (!"layout/fragment_user_info_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserInfoEditBinding(bindingComponent, view);
    }
}
