/*
 * Binds the fragment_image_publish layout to an ImagePublishViewModel and keeps the feeling
 * EditText hint, the topic text and the visibility of several containers in step with the model.
 * setViewModel registers the model as observed slot 0, so its property changes arrive through
 * onFieldChange, which ORs one bit per changed property into mDirtyFlags. executeBindings swaps
 * those flags out under the lock and reads only the getters the dirty bits call for. It turns
 * booleans into View.VISIBLE or View.GONE and writes only the views whose mask matched. The
 * inflate and bind methods check the root tag before building an instance.
 */
package com.garbevia.client.databinding;

import android.view.View;

import com.garbevia.client.BR;
import com.garbevia.client.R;

public class FragmentImagePublishBinding extends android.databinding.ViewDataBinding  {

    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 12 are views found by id. Slots 0 to 7 carry binding tags and are found by those,
     * which is why only they get setTag(null) in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_topic, 8);
        sViewsWithIds.put(R.id.gr_image_show_list, 9);
        sViewsWithIds.put(R.id.gr_image_list, 10);
        sViewsWithIds.put(R.id.ll_bottom_edit_container, 11);
        sViewsWithIds.put(R.id.iv_publish_topic, 12);
    }
    // views
    public final android.widget.EditText etFeeling;
    public final com.garbevia.client.view.widget.GridRecyclerView grImageList;
    public final com.garbevia.client.view.widget.GridRecyclerView grImageShowList;
    public final android.widget.ImageView ivPublishShow;
    public final android.widget.ImageView ivPublishTopic;
    public final android.widget.LinearLayout llBottomEditContainer;
    public final android.widget.LinearLayout llSelector;
    public final android.widget.RelativeLayout llShowContainer;
    public final android.widget.LinearLayout llShowSelector;
    public final android.widget.RelativeLayout llTopic;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 5 has no id, so it is reachable only through this field. Its visibility follows
     * isImageShow together with llShowContainer.
     */
    private final android.widget.TextView mboundView5;
    public final android.widget.TextView tvTopic;
    // variables
    private com.garbevia.client.business.viewmodel.ImagePublishViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentImagePublishBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 13 is the total slot count, one past the highest index (12) read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etFeeling = (android.widget.EditText) bindings[1];
        this.etFeeling.setTag(null);
        this.grImageList = (com.garbevia.client.view.widget.GridRecyclerView) bindings[10];
        this.grImageShowList = (com.garbevia.client.view.widget.GridRecyclerView) bindings[9];
        this.ivPublishShow = (android.widget.ImageView) bindings[7];
        this.ivPublishShow.setTag(null);
        this.ivPublishTopic = (android.widget.ImageView) bindings[12];
        this.llBottomEditContainer = (android.widget.LinearLayout) bindings[11];
        this.llSelector = (android.widget.LinearLayout) bindings[6];
        this.llSelector.setTag(null);
        this.llShowContainer = (android.widget.RelativeLayout) bindings[3];
        this.llShowContainer.setTag(null);
        this.llShowSelector = (android.widget.LinearLayout) bindings[4];
        this.llShowSelector.setTag(null);
        this.llTopic = (android.widget.RelativeLayout) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvTopic = (android.widget.TextView) bindings[2];
        this.tvTopic.setTag(null);
        setRootTag(root);
        // Sets bit 0x20, which lies inside every mask tested in executeBindings, so the first pass
        // refreshes all bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and the model and its properties use bits 0x1 to
                // 0x10.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (57 == variableId) {
                setViewModel((com.garbevia.client.business.viewmodel.ImagePublishViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(com.garbevia.client.business.viewmodel.ImagePublishViewModel ViewModel) {
        // Makes the new model the object observed in local slot 0, so its change events are routed
        // to onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the model recomputes every bound value,
            // including for a null model.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, then schedules a
        // rebind to apply the new flags.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public com.garbevia.client.business.viewmodel.ImagePublishViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.garbevia.client.business.viewmodel.ImagePublishViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.garbevia.client.business.viewmodel.ImagePublishViewModel ViewModel, int fieldId) {
        // Each property id maps to its own bit: 21 to 0x2, 53 to 0x4, 45 to 0x8 and 46 to 0x10,
        // while 0 sets 0x1 like a model replacement. Ids not listed return false and leave the
        // flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 46: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 53: {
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
            // Copying and zeroing inside the lock lets changes flagged during this pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSelectedShown = false;
        int viewModelSelectedShownGoneViewVISIBLE = 0;
        boolean viewModelTopicIsEmpty = false;
        int viewModelTopicIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelImageShow = false;
        boolean viewModelImageShowNot = false;
        int viewModelImageShowViewGONEViewVISIBLE = 0;
        int viewModelImageShowViewVISIBLEViewGONE = 0;
        boolean viewModelSelectedShowShown = false;
        int viewModelSelectedShowShownGoneViewVISIBLE = 0;
        com.garbevia.client.business.viewmodel.ImagePublishViewModel viewModel = mViewModel;
        java.lang.String viewModelTopicIsEmptyEtFeelingAndroidStringShare_funnyEtFeelingAndroidStringEmpty = null;
        java.lang.String tvTopicAndroidStringTopic_nameViewModelGetTopic = null;
        java.lang.String viewModelTopic = null;
        java.lang.String viewModelTopicIsEmptyEtFeelingAndroidStringShare_image_showEtFeelingAndroidStringEmpty = null;
        java.lang.String viewModelImageShowFeelingHint = null;

        // 0x3f covers the six input bits. Bits from 0x40 upward never reach mDirtyFlags and are
        // only ORed into the local copy to record which branch each condition took.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Topic block: 0x25 means the model (0x1), the 0x4 property or a full refresh (0x20).
            // A null model leaves viewModelTopic null, which TextUtils.isEmpty counts as empty, so
            // tvTopic ends up GONE.
            if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTopic()
                        viewModelTopic = viewModel.getTopic();
                    }
                // read tvTopic.getResources().getString(R.string.topic_name, viewModel.getTopic())
                tvTopicAndroidStringTopic_nameViewModelGetTopic = tvTopic.getResources().getString(R.string.topic_name, viewModelTopic);
                // read TextUtils.isEmpty(viewModel.getTopic())
                viewModelTopicIsEmpty = android.text.TextUtils.isEmpty(viewModelTopic);
                if((dirtyFlags & 0x8000L) != 0) {
                    if(viewModelTopicIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x4000L) != 0) {
                    if(viewModelTopicIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelTopicIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.getTopic()) ? View.GONE : View.VISIBLE
                    viewModelTopicIsEmptyViewGONEViewVISIBLE = ((viewModelTopicIsEmpty) ? (8) : (0));
            }

            // 0x31 means the model, the 0x10 property or a full refresh. Only llSelector depends
            // on isSelectedShown.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelectedShown()
                        viewModelSelectedShown = viewModel.isSelectedShown();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelSelectedShown) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.isSelectedShown() ? View.VISIBLE : View.GONE
                    viewModelSelectedShownGoneViewVISIBLE = ((viewModelSelectedShown) ? (0) : (8));
            }

            // 0x27 widens 0x23 by the topic bit 0x4, because the hint derived from !isImageShow
            // also depends on the topic. The visibilities below use only 0x23.
            if ((dirtyFlags & 0x27L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isImageShow()
                        viewModelImageShow = viewModel.isImageShow();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelImageShow) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Example: isImageShow true gives 8 (GONE) for the first value and 0 (VISIBLE) for
                // the second, so the show container appears and ivPublishShow hides.
                if((dirtyFlags & 0x23L) != 0) {
                    // read viewModel.isImageShow() ? View.GONE : View.VISIBLE
                    viewModelImageShowViewGONEViewVISIBLE = ((viewModelImageShow) ? (8) : (0));
                    // read viewModel.isImageShow() ? View.VISIBLE : View.GONE
                    viewModelImageShowViewVISIBLEViewGONE = ((viewModelImageShow) ? (0) : (8));
                }
                    // read !viewModel.isImageShow()
                    viewModelImageShowNot = !viewModelImageShow;
                // Records which hint string is needed: 0x8000 when no image is shown, 0x4000
                // otherwise. The block at the end of this method reads these bits to build only
                // that string.
                if((dirtyFlags & 0x27L) != 0) {
                    if(viewModelImageShowNot) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }

            // 0x29 means the model, the 0x8 property or a full refresh, and it drives
            // llShowSelector.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelectedShowShown()
                        viewModelSelectedShowShown = viewModel.isSelectedShowShown();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelSelectedShowShown) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.isSelectedShowShown() ? View.VISIBLE : View.GONE
                    viewModelSelectedShowShownGoneViewVISIBLE = ((viewModelSelectedShowShown) ? (0) : (8));
            }
        }
        // Runs whenever 0x27 matched, because one of 0x4000 or 0x8000 is then always set. The
        // topic is read again since the topic block above is skipped when only 0x2 is dirty. For
        // example, a change with field id 21 sets just 0x2, so this is the only place the topic is
        // read before the hint is chosen.
        if ((dirtyFlags & 0xc000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTopic()
                        viewModelTopic = viewModel.getTopic();
                    }
                    // read TextUtils.isEmpty(viewModel.getTopic())
                    viewModelTopicIsEmpty = android.text.TextUtils.isEmpty(viewModelTopic);
            if((dirtyFlags & 0x8000L) != 0) {
                if(viewModelTopicIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x4000L) != 0) {
                if(viewModelTopicIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x25L) != 0) {
                if(viewModelTopicIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


            // No image shown and an empty topic gives the share_funny text as the hint. A
            // non-empty topic gives the empty string resource.
            if((dirtyFlags & 0x8000L) != 0) {
                // read TextUtils.isEmpty(viewModel.getTopic()) ? @string/share_funny : @string/empty
                viewModelTopicIsEmptyEtFeelingAndroidStringShare_funnyEtFeelingAndroidStringEmpty = ((viewModelTopicIsEmpty) ? (etFeeling.getResources().getString(R.string.share_funny)) : (etFeeling.getResources().getString(R.string.empty)));
            }
            // An image shown and an empty topic gives the share_image_show text. A non-empty topic
            // again gives the empty string resource.
            if((dirtyFlags & 0x4000L) != 0) {
                // read TextUtils.isEmpty(viewModel.getTopic()) ? @string/share_image_show : @string/empty
                viewModelTopicIsEmptyEtFeelingAndroidStringShare_image_showEtFeelingAndroidStringEmpty = ((viewModelTopicIsEmpty) ? (etFeeling.getResources().getString(R.string.share_image_show)) : (etFeeling.getResources().getString(R.string.empty)));
            }
        }

        // Only the string matching !isImageShow was built above, and the other stays null, so this
        // choice never picks an unset value.
        if ((dirtyFlags & 0x27L) != 0) {


                // read !viewModel.isImageShow() ? share_funny hint : share_image_show hint
                viewModelImageShowFeelingHint = ((viewModelImageShowNot) ? (viewModelTopicIsEmptyEtFeelingAndroidStringShare_funnyEtFeelingAndroidStringEmpty) : (viewModelTopicIsEmptyEtFeelingAndroidStringShare_image_showEtFeelingAndroidStringEmpty));
        }
        if ((dirtyFlags & 0x27L) != 0) {

            this.etFeeling.setHint(viewModelImageShowFeelingHint);
        }
        // Runs on the model, the 0x2 property or a full refresh. These three views always take
        // opposite states from ivPublishShow.
        if ((dirtyFlags & 0x23L) != 0) {

            this.ivPublishShow.setVisibility(viewModelImageShowViewGONEViewVISIBLE);
            this.llShowContainer.setVisibility(viewModelImageShowViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelImageShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // VISIBLE when isSelectedShown is true, GONE when false or when the model is null.
            this.llSelector.setVisibility(viewModelSelectedShownGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // VISIBLE when isSelectedShowShown is true, GONE when false or when the model is null.
            this.llShowSelector.setVisibility(viewModelSelectedShowShownGoneViewVISIBLE);
        }
        // The text is the topic_name format filled with the topic, built even when the topic is
        // null, and in that case the view itself is set to GONE.
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopic, tvTopicAndroidStringTopic_nameViewModelGetTopic);
            this.tvTopic.setVisibility(viewModelTopicIsEmptyViewGONEViewVISIBLE);
        }
    }
    public static FragmentImagePublishBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImagePublishBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one step, and attachToRoot decides
        // whether the view is added to that parent.
        return android.databinding.DataBindingUtil.<FragmentImagePublishBinding>inflate(inflater, com.garbevia.client.R.layout.fragment_image_publish, root, attachToRoot, bindingComponent);
    }
    public static FragmentImagePublishBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImagePublishBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the same tag check as bind before constructing the
        // binding.
        return bind(inflater.inflate(com.garbevia.client.R.layout.fragment_image_publish, null, false), bindingComponent);
    }
    public static FragmentImagePublishBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImagePublishBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the layout root tagged layout/fragment_image_publish_0 passes. Any other view fails
        // with a RuntimeException that shows the tag it found.
        if (!"layout/fragment_image_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImagePublishBinding(bindingComponent, view);
    }
}
