/*
 * Connects the photo maker detail layout to a PhotoMakerDetailViewModel, whose image url is the
 * only value written into a view. The constructor maps the inflated tree into typed fields. After
 * that, setViewModel and the model's change notices set bits in a dirty mask under a lock on this
 * object, and executeBindings takes and clears that mask and passes the url to
 * ImageBindingAdapter. Every static inflate and bind path ends in the constructor, which schedules
 * a first full bind.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.PhotoMakerDetailViewModel;
import com.garbevia.client.utils.ImageBindingAdapter;

public class FragmentPhotoMakerDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index in the array from mapBindings. Slots 0 and 1 are not
     * listed because they are the bound root and image view, whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar_layout, 2);
        sViewsWithIds.put(R.id.rl_left_area, 3);
        sViewsWithIds.put(R.id.mImageBack, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rl_right_area, 6);
        sViewsWithIds.put(R.id.tv_right, 7);
        sViewsWithIds.put(R.id.mImageFav, 8);
        sViewsWithIds.put(R.id.mLayoutContent, 9);
        sViewsWithIds.put(R.id.mImageDownload, 10);
        sViewsWithIds.put(R.id.mImagePublish, 11);
        sViewsWithIds.put(R.id.mRecyclerView, 12);
    }

    // views
    public final RelativeLayout actionBarLayout;
    public final ImageView mImageBack;
    public final ImageView mImageDownload;
    public final ImageView mImageFav;
    public final ImageView mImagePublish;
    public final RelativeLayout mLayoutContent;
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SimpleDraweeView mSimpleDraweeView;
    @NonNull
    private final LinearLayout mboundView0;
    public final RelativeLayout rlLeftArea;
    public final RelativeLayout rlRightArea;
    public final TextView tvRight;
    public final TextView tvTitle;
    // variables
    private PhotoMakerDetailViewModel mViewModel;

    // runtime
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PhotoMakerDetailViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Mask bits: 0x1 means the model was replaced or all its properties changed, 0x2 means the
     * image url changed, and 0x4 is a full rebind from invalidateAll. Returning true tells the
     * base class a rebind is needed; unknown field ids return false and leave the mask unchanged.
     */
    private boolean onChangeViewModel(PhotoMakerDetailViewModel ViewModel, int fieldId) {
        // 0 means every property changed, 22 is the image url property
        switch (fieldId) {
            case 0:
                // This is the same lock executeBindings uses, so a bit set here is not lost
                // between its read and its reset.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 22:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    // fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPhotoMakerDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed fields, matching local field id 0 used for the view
        // model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds);
        this.actionBarLayout = (RelativeLayout) bindings[2];
        this.mImageBack = (ImageView) bindings[4];
        this.mImageDownload = (ImageView) bindings[10];
        this.mImageFav = (ImageView) bindings[8];
        this.mImagePublish = (ImageView) bindings[11];
        this.mLayoutContent = (RelativeLayout) bindings[9];
        this.mRecyclerView = (RecyclerView) bindings[12];
        this.mSimpleDraweeView = (SimpleDraweeView) bindings[1];
        this.mSimpleDraweeView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlLeftArea = (RelativeLayout) bindings[3];
        this.rlRightArea = (RelativeLayout) bindings[6];
        this.tvRight = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[5];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 and schedules the first bind, so the image
        // adapter runs once even before a model is set, then with a null url.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x4 alone lies in the 0x7 mask tested by
            // executeBindings, so earlier bits need not be kept.
            mDirtyFlags = 0x4L;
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
            // is not a PhotoMakerDetailViewModel fails the cast.
            case 57:
                setViewModel((PhotoMakerDetailViewModel) variable);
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
        java.lang.String viewModelImageUrl = null;

        // Snapshot and reset happen in one locked step, so a notice that arrives while views
        // update sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PhotoMakerDetailViewModel viewModel = mViewModel;
        // All three bits lead to the same work. For example, a url notice sets 0x2, and 0x2 & 0x7
        // is nonzero, so the url is reread and the image reloaded; with no model the url stays
        // null and the adapter still runs.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageBindingAdapter.loadPhotoTemplateMakerImage(this.mSimpleDraweeView, viewModelImageUrl);
        }
    }

    /**
     * Set Viewmodel.
     */
    public void setViewModel(@Nullable PhotoMakerDetailViewModel ViewModel) {
        // Moves the change listener to the new model under local field 0 before the field is
        // assigned, so the model's later notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its viewModel property changed, then schedules
        // executeBindings, where bit 0x1 makes the url be read from the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public PhotoMakerDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPhotoMakerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoMakerDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.fragment_photo_maker_detail, null, false), bindingComponent);

    }

    @NonNull
    public static FragmentPhotoMakerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoMakerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPhotoMakerDetailBinding>inflate(inflater, R.layout.fragment_photo_maker_detail, root, attachToRoot, bindingComponent);

    }

    public static FragmentPhotoMakerDetailBinding bind(@NonNull View view) {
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
    public static FragmentPhotoMakerDetailBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, fails here before the constructor's
        // casts could.
        if (!"layout/fragment_photo_maker_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPhotoMakerDetailBinding(bindingComponent, view);
    }
}
