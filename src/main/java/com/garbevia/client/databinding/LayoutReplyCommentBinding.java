/*
 * Binds one CommentBean reply to its row: avatar, nickname, like count text, like icon and the
 * visibility of the image list, with tvContent mapped but not bound. setBean registers a listener
 * on the bean in slot 0 and sets bit 0x1; the bean's change events come back through onFieldChange
 * and onChangeBean as bits 0x1, 0x2 or 0x4, and invalidateAll uses 0x8. Each scheduled
 * executeBindings pass snapshots and clears the bits, then recomputes and writes only the groups
 * whose mask matches: 0x9 for nickname, avatar and image-list visibility, 0xb for the like icon,
 * 0xd for the like count text.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.utils.ImageBindingAdapter;

/**
 * Binding for one reply in a comment thread. Like layout_comment without the reply summary: it
 * binds the avatar, nickname, like count and like icon, and hides the image list when the reply
 * has no images. tvContent is left to ReplyViewHolder.
 */
public class LayoutReplyCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvContent feeds no expression, so it is located by plain id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_content, 5);
    }
    // views
    @NonNull
    public final RelativeLayout rlCommentRoot;
    @NonNull
    public final RecyclerView rvCommentImages;
    @NonNull
    public final SimpleDraweeView sdCommentUserHeader;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvNickname;
    // variables
    @Nullable
    private CommentBean mBean;
    /**
     * All bits start set, so the binding counts as pending until invalidateAll narrows the value
     * to 8.
     */
    private long mDirtyFlags = -1L;

    public LayoutReplyCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed field: slot 0 holds the bean, matching updateRegistration(0, ...) in setBean
        // and case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Indices 0 to 4 come from binding tags in the layout, index 5 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rlCommentRoot = (RelativeLayout) bindings[0];
        // Each tagged view has its binding tag cleared once mapped; tvContent, found by id, keeps
        // its own tag.
        this.rlCommentRoot.setTag(null);
        this.rvCommentImages = (RecyclerView) bindings[4];
        this.rvCommentImages.setTag(null);
        this.sdCommentUserHeader = (SimpleDraweeView) bindings[1];
        this.sdCommentUserHeader.setTag(null);
        this.tvContent = (TextView) bindings[5];
        this.tvLike = (TextView) bindings[3];
        this.tvLike.setTag(null);
        this.tvNickname = (TextView) bindings[2];
        this.tvNickname.setTag(null);
        setRootTag(root);
        // Sets bit 8 and schedules the first pass, so every bound view is filled once even before
        // a bean is set: with no bean the like text reads "0" and the image list is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside every mask used in executeBindings (0x9, 0xb, 0xd).
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A running pass has already cleared the field, so true here means changes arrived
            // after the last snapshot.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the only accepted variable; an object that is not a CommentBean throws
            // ClassCastException, while null goes to setBean and clears the bean.
            case 1:
                setBean((CommentBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; events from any other slot report no change.
                return onChangeBean((CommentBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(CommentBean bean, int fieldId) {
        switch (fieldId) {
            // A whole-bean change sets bit 1, the bit setBean uses; the like fields set only their
            // own bits, so a like toggle refreshes tvLike alone.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            // like count
            case 26: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            // like status
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        // Any other field id of the bean returns false, so it schedules no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; bits set by a change during this pass stay for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand until a masked block overwrites them; each view write below uses
        // the same mask as the block that computes its value, so a default never reaches a view
        // whose group is not dirty.
        java.lang.String beanNickname = null;
        java.lang.String beanProfilePicture = null;
        java.util.List<com.garbevia.client.business.bean.ImageBean> beanCommentImgs = null;
        boolean beanCommentImgsNotNull = false;
        int beanCommentImgsSize = 0;
        boolean beanCommentImgsSizeGt0 = false;
        boolean beanCommentImgsNotEmpty = false;
        int beanCommentImgsVisibility = 0;
        boolean beanLikeStatus = false;
        boolean beanLikeStatusNot = false;
        android.graphics.drawable.Drawable beanLikeStatusDrawable = null;
        int beanGetLikeCount = 0;
        java.lang.String javalangStringValueOfBeanGetLikeCount = null;
        com.garbevia.client.business.bean.CommentBean bean = mBean;

        // Example: after setBean the flags are 0x1, and 0x1 & 0x9 = 1, so this block runs; after
        // only a like status change the flags are 0x2, and 0x2 & 0x9 = 0, so it is skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                // With no bean the texts and the image list stay null, so the list is GONE.
                if (bean != null) {
                    // read bean.nickname
                    beanNickname = bean.nickname;
                    // read bean.profilePicture
                    beanProfilePicture = bean.profilePicture;
                    // read bean.commentImgs
                    beanCommentImgs = bean.commentImgs;
                }

                // read bean.commentImgs != null
                beanCommentImgsNotNull = beanCommentImgs != null;
                // Bit 0x80 marks a non-null list and 0x40 a null one; these branch bits live only
                // in the local copy, never in mDirtyFlags.
                if ((dirtyFlags & 0x9L) != 0) {
                    if(beanCommentImgsNotNull) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // Mask 0xd matches bits 0x1, 0x4 and 0x8: a new bean, a like count change or a full
        // refresh.
        if ((dirtyFlags & 0xdL) != 0) {

                if (bean != null) {
                    // read bean.getLikeCount()
                    beanGetLikeCount = bean.getLikeCount();
                }
                // A null bean shows "0".
                javalangStringValueOfBeanGetLikeCount = java.lang.String.valueOf(beanGetLikeCount);
        }
        // Mask 0xb matches bits 0x1, 0x2 and 0x8: a new bean, a like status change or a full
        // refresh.
        if ((dirtyFlags & 0xbL) != 0) {

                if (bean != null) {
                    // read bean.likeStatus
                    beanLikeStatus = bean.isLikeStatus();
                }
                beanLikeStatusNot = !(beanLikeStatus);
            // 0x200 records the not-liked branch and 0x100 the liked one, again in the local copy
            // only.
            if ((dirtyFlags & 0xbL) != 0) {
                if(beanLikeStatusNot) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
                // Not liked (or no bean) picks the praise selector; liked picks ic_home_like2.
                if(beanLikeStatusNot) {
                    beanLikeStatusDrawable = getDrawableFromResource(tvLike, R.drawable.ic_comment_praise_selector);
                } else {
                    beanLikeStatusDrawable = getDrawableFromResource(tvLike, R.drawable.ic_home_like2);
                }
        }
        // Bit 0x80 is set only when commentImgs is non-null, so size() is never called on null.
        if ((dirtyFlags & 0x80L) != 0) {

                if (beanCommentImgs != null) {
                    // read bean.commentImgs.size()
                    beanCommentImgsSize = beanCommentImgs.size();
                }
                // Example: three images give size 3 and true; an empty list gives size 0 and
                // false.
                beanCommentImgsSizeGt0 = (beanCommentImgsSize) > (0);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

                    // read bean.commentImgs != null ? bean.commentImgs.size() > 0 : false
                    beanCommentImgsNotEmpty = ((beanCommentImgsNotNull) ? (beanCommentImgsSizeGt0) : (false));
                // 0x20 marks a visible list and 0x10 a hidden one, in the local copy only.
                if ((dirtyFlags & 0x9L) != 0) {
                    if(beanCommentImgsNotEmpty) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // A null list and an empty list both end as GONE; only a list with at least
                    // one entry is VISIBLE.
                    if(beanCommentImgsNotEmpty) {
                        beanCommentImgsVisibility = android.view.View.VISIBLE;
                    } else {
                        beanCommentImgsVisibility = android.view.View.GONE;
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // With no bean, the avatar adapter gets a null picture and the nickname gets null
            // text.
            this.rvCommentImages.setVisibility(beanCommentImgsVisibility);
            ImageBindingAdapter.loadCommentHeaderImage(this.sdCommentUserHeader, beanProfilePicture);
            TextViewBindingAdapter.setText(this.tvNickname, beanNickname);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Icon and count sit under separate masks, so a status change rewrites only the
            // drawable and a count change only the text.
            TextViewBindingAdapter.setDrawableRight(this.tvLike, beanLikeStatusDrawable);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvLike, javalangStringValueOfBeanGetLikeCount);
        }
    }

    @NonNull
    public static LayoutReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and builds
        // the binding from the root tag.
        return DataBindingUtil.<LayoutReplyCommentBinding>inflate(inflater, R.layout.layout_reply_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's XML layout params are not applied; the result then
        // goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_reply_comment, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutReplyCommentBinding bind(@NonNull View view) {
        // Uses the default component held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutReplyCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected.
        if (!"layout/layout_reply_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutReplyCommentBinding(bindingComponent, view);
    }

    @Nullable
    public CommentBean getBean() {
        return mBean;
    }

    public void setBean(@Nullable CommentBean Bean) {
        // Moves the change listener to the new bean, so its like changes reach onFieldChange.
        updateRegistration(0, Bean);
        // The field is written before the flag is set, so the pass scheduled below reads the new
        // bean.
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 lies in all three masks 0x9, 0xb and 0xd, so a new bean refreshes every
            // bound view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its bean property changed.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
}
