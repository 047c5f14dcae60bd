/*
 * Data-binding class for the fragment_photo_template_maker_detail layout. It maps the layout's 13
 * views into fields, observes one PhotoTemplateMakerDetailViewModel, and pushes its image URL into
 * the SimpleDraweeView through ImageBindingAdapter. Pending work is kept in mDirtyFlags. Bit 1
 * marks a new or wholly changed view model, bit 2 the imageUrl property and bit 4 invalidateAll.
 * Setters and observers set bits and request a rebind; executeBindings then reads and clears them.
 * The static inflate and bind methods are the entry points, and bind rejects views whose tag does
 * not name this layout.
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
import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.PhotoTemplateMakerDetailViewModel;
import com.garbevia.client.utils.ImageBindingAdapter;

public class FragmentPhotoTemplateMakerDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 through 12 of the bindings array. Slots 0 and 1, the root and the
     * drawee, have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout actionBarLayout;
    @NonNull
    public final ImageView mImageBack;
    @NonNull
    public final ImageView mImageClose;
    @NonNull
    public final ImageView mImageCollection;
    @NonNull
    public final ImageView mImageDownload;
    @NonNull
    public final RelativeLayout mLayoutContent;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SimpleDraweeView mSimpleDraweeView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlLeftArea;
    @NonNull
    public final RelativeLayout rlRightArea;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private PhotoTemplateMakerDetailViewModel mViewModel;
    /**
     * Starts at -1 so that every bit is set until the first executeBindings. It is read and
     * written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentPhotoTemplateMakerDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observed objects, matching the single registration slot 0 used by
        // setViewModel.
        super(bindingComponent, root, 1);
        // 13 is the total view count, so indices 0 to 12 line up with the casts below and with
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionBarLayout = (RelativeLayout)bindings[2];
        this.mImageBack = (ImageView)bindings[4];
        this.mImageClose = (ImageView)bindings[5];
        this.mImageCollection = (ImageView)bindings[11];
        this.mImageDownload = (ImageView)bindings[10];
        this.mLayoutContent = (RelativeLayout)bindings[9];
        this.mRecyclerView = (RecyclerView)bindings[12];
        this.mSimpleDraweeView = (SimpleDraweeView)bindings[1];
        // The tags that marked the bound views during mapping are cleared.
        this.mSimpleDraweeView.setTag((Object)null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.rlLeftArea = (RelativeLayout)bindings[3];
        this.rlRightArea = (RelativeLayout)bindings[7];
        this.tvRight = (TextView)bindings[8];
        this.tvTitle = (TextView)bindings[6];
        this.setRootTag(root);
        // Marks everything dirty so that the first pass loads the image.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags with bit 4 alone. That bit still passes executeBindings'
            // mask of 7, so a full rebind reloads the image.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 53 is the id this binding maps to the view model. Any other id returns false, which
        // tells the caller the variable was not taken.
        if (53 == variableId) {
            this.setViewModel((PhotoTemplateMakerDetailViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PhotoTemplateMakerDetailViewModel ViewModel) {
        // Replaces the observed object in slot 0, so later property changes on this view model
        // reach onFieldChange case 0.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public PhotoTemplateMakerDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((PhotoTemplateMakerDetailViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 is the data-binding id for "all properties" and sets bit 1. fieldId 19 is the
     * imageUrl id, the one setImageUrl notifies, and sets bit 2. A true return asks for a rebind.
     */
    private boolean onChangeViewModel(PhotoTemplateMakerDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 19) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A change that arrives while
            // binding runs sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelImageUrl = null;
        PhotoTemplateMakerDetailViewModel viewModel = this.mViewModel;
        // The mask 7 equals 1, 2 and 4 combined. For example, after setImageUrl the flags are 2,
        // and 2 & 7 = 2, so the URL is read. With no view model the URL stays null.
        if ((dirtyFlags & 7L) != 0L && viewModel != null) {
            viewModelImageUrl = viewModel.getImageUrl();
        }

        if ((dirtyFlags & 7L) != 0L) {
            // This runs even when the view model is null, so the adapter then receives a null URL.
            ImageBindingAdapter.loadPhotoTemplateMakerImage(this.mSimpleDraweeView, viewModelImageUrl);
        }

    }

    @NonNull
    public static FragmentPhotoTemplateMakerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoTemplateMakerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPhotoTemplateMakerDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_photo_template_maker_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPhotoTemplateMakerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoTemplateMakerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the layout tag.
        return bind(inflater.inflate(R.layout.fragment_photo_template_maker_detail, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPhotoTemplateMakerDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoTemplateMakerDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view throws a RuntimeException.
        if (!"layout/fragment_photo_template_maker_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentPhotoTemplateMakerDetailBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar_layout, 2);
        sViewsWithIds.put(R.id.rl_left_area, 3);
        sViewsWithIds.put(R.id.mImageBack, 4);
        sViewsWithIds.put(R.id.mImageClose, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.rl_right_area, 7);
        sViewsWithIds.put(R.id.tv_right, 8);
        sViewsWithIds.put(R.id.mLayoutContent, 9);
        sViewsWithIds.put(R.id.mImageDownload, 10);
        sViewsWithIds.put(R.id.mImageCollection, 11);
        sViewsWithIds.put(R.id.mRecyclerView, 12);
    }
}
