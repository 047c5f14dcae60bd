/*
 * Binds one CommentBean to a comment row: avatar, nickname, reply summary, image list visibility,
 * and the like counter with its status icon. setBean or a change notice from the bean records
 * which parts are stale as bits in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears those bits and rewrites only the views each bit covers. Bit 1 marks the
 * whole bean, 2 the like status, 4 the like count and 8 a full refresh, so a like toggle touches
 * tvLike alone. Instances come from the static inflate or bind methods, which all end in the
 * constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.utils.ImageBindingAdapter;

public class LayoutCommentBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression, so mapBindings finds them by id
     * rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_content goes into slot 8 of the bindings array; unlike the bound views, its tag is
        // not cleared in the constructor.
        sViewsWithIds.put(R.id.tv_content, 8);
    }
    // views
    @NonNull
    public final LinearLayout llReplyContainer;
    @NonNull
    private final TextView tvLastReplyNickname;
    @NonNull
    private final TextView tvReplyCount;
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
     * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll
     * narrows it to 8. After each pass it is 0 until a setter or field change sets a bit.
     */
    private long mDirtyFlags = -1L;

    public LayoutCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed slots; slot 0 is the bean registered in setBean.
        super(bindingComponent, root, 1);
        // Collects the layout's nine views into an array indexed as the layout numbers them, with
        // the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llReplyContainer = (LinearLayout) bindings[5];
        // Drops the tag the layout used to locate this view, which leaves the view's tag free for
        // other code.
        this.llReplyContainer.setTag(null);
        this.tvLastReplyNickname = (TextView) bindings[6];
        this.tvLastReplyNickname.setTag(null);
        this.tvReplyCount = (TextView) bindings[7];
        this.tvReplyCount.setTag(null);
        this.rlCommentRoot = (RelativeLayout) bindings[0];
        this.rlCommentRoot.setTag(null);
        this.rvCommentImages = (RecyclerView) bindings[4];
        this.rvCommentImages.setTag(null);
        this.sdCommentUserHeader = (SimpleDraweeView) bindings[1];
        this.sdCommentUserHeader.setTag(null);
        this.tvContent = (TextView) bindings[8];
        this.tvLike = (TextView) bindings[3];
        this.tvLike.setTag(null);
        this.tvNickname = (TextView) bindings[2];
        this.tvNickname.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 lies inside the 0x9, 0xb and 0xd masks of executeBindings, so all three groups of
            // views are rewritten.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. Any other id returns false and leaves the
        // binding unchanged.
        switch (variableId) {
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
        // Only slot 0, the bean, is observed, so any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeBean((CommentBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(CommentBean bean, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole bean changed. It sets bit 1, which falls inside every
            // mask, so all views refresh.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            // like count
            case 26: {
                synchronized (this) {
                    // Bit 4 appears only in the 0xd mask, so only the tvLike text is rewritten.
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            // like status
            case 27: {
                synchronized (this) {
                    // Bit 2 appears only in the 0xb mask, so only the tvLike right drawable is
                    // rewritten.
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        // Any other field id is reported as irrelevant, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives mid-pass sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanLastReplyNickname = null;
        java.lang.String stringViewTvReplyCountAndroidStringPostDetailReplyCountReplyCount = null;
        boolean beanLikeStatus = false;
        boolean beanLikeStatusNot = false;
        android.graphics.drawable.Drawable beanLikeStatusDrawable = null;
        boolean beanReplyCountGt0 = false;
        java.util.List<com.garbevia.client.business.bean.ImageBean> beanCommentImgs = null;
        java.lang.String stringValueOfBeanGetLikeCount = null;
        java.lang.String beanNickname = null;
        int beanReplyCount = 0;
        com.garbevia.client.business.bean.CommentBean bean = mBean;
        java.lang.String beanProfilePicture = null;
        boolean beanCommentImgsNotNull = false;
        int beanCommentImgsSize = 0;
        boolean beanCommentImgsSizeGt0 = false;
        boolean beanCommentImgsNotEmpty = false;
        java.lang.String javalangStringValueOfBeanGetLikeCount = null;
        int beanGetLikeCount = 0;
        int beanReplyCountGt0AndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int beanCommentImgsVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                // With a null bean these stay null or 0, so the texts receive null, the reply
                // count is 0, and both the reply container and the image list end up GONE.
                if (bean != null) {
                    // read bean.lastReplyNickname
                    beanLastReplyNickname = bean.lastReplyNickname;
                    // read bean.commentImgs
                    beanCommentImgs = bean.commentImgs;
                    // read bean.profilePicture
                    beanProfilePicture = bean.profilePicture;
                    // read bean.nickname
                    beanNickname = bean.nickname;
                    // read bean.replyCount
                    beanReplyCount = bean.replyCount;
                }


                // read bean.commentImgs != null
                beanCommentImgsNotNull = beanCommentImgs != null;

                // Formatted even when the count is 0, for example post_detail_reply_count with 3
                // when replyCount is 3.
                stringViewTvReplyCountAndroidStringPostDetailReplyCountReplyCount = tvReplyCount.getResources().getString(R.string.post_detail_reply_count, beanReplyCount);
                // read bean.replyCount > 0
                beanReplyCountGt0 = (beanReplyCount) > (0);
                // Records the null check on the local copy as bit 0x80, which gates the size()
                // read further down.
                if ((dirtyFlags & 0x9L) != 0) {
                    if(beanCommentImgsNotNull) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(beanReplyCountGt0) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // For example, replyCount 0 gives GONE for llReplyContainer, and 2 gives VISIBLE.
                if(beanReplyCountGt0) {
                    beanReplyCountGt0AndroidViewViewVISIBLEAndroidViewViewGONE = android.view.View.VISIBLE;
                } else {
                    beanReplyCountGt0AndroidViewViewVISIBLEAndroidViewViewGONE = android.view.View.GONE;
                }
            }

        }

        if ((dirtyFlags & 0xdL) != 0) {



                if (bean != null) {
                    // read bean.getLikeCount()
                    beanGetLikeCount = bean.getLikeCount();
                }
                // With a null bean the count stays 0, so tvLike shows "0".
                javalangStringValueOfBeanGetLikeCount = java.lang.String.valueOf(beanGetLikeCount);


                stringValueOfBeanGetLikeCount = javalangStringValueOfBeanGetLikeCount;
        }
        if ((dirtyFlags & 0xbL) != 0) {



                if (bean != null) {
                    // read bean.likeStatus
                    beanLikeStatus = bean.isLikeStatus();
                }
                beanLikeStatusNot = !(beanLikeStatus);
            if ((dirtyFlags & 0xbL) != 0) {
                if(beanLikeStatusNot) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
                // likeStatus false selects ic_comment_praise_selector, and true selects
                // ic_home_like2; both are resolved against tvLike.
                if(beanLikeStatusNot) {
                    beanLikeStatusDrawable = getDrawableFromResource(tvLike, R.drawable.ic_comment_praise_selector);
                } else {
                    beanLikeStatusDrawable = getDrawableFromResource(tvLike, R.drawable.ic_home_like2);
                }
        }
        // Set only when commentImgs was non-null in this pass, so size() is never called on null.
        if ((dirtyFlags & 0x80L) != 0) {

                if (beanCommentImgs != null) {
                    // read bean.commentImgs.size()
                    beanCommentImgsSize = beanCommentImgs.size();
                }
                beanCommentImgsSizeGt0 = (beanCommentImgsSize) > (0);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

                    // read bean.commentImgs != null ? bean.commentImgs.size() > 0 : false
                    beanCommentImgsNotEmpty = ((beanCommentImgsNotNull) ? (beanCommentImgsSizeGt0) : (false));
                if ((dirtyFlags & 0x9L) != 0) {
                    if(beanCommentImgsNotEmpty) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // A null list or an empty list gives GONE for rvCommentImages; a list of two
                    // images gives VISIBLE.
                    if(beanCommentImgsNotEmpty) {
                        beanCommentImgsVisibility = android.view.View.VISIBLE;
                    } else {
                        beanCommentImgsVisibility = android.view.View.GONE;
                    }


        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // The whole-bean group writes these six views together from the values read above.
            this.llReplyContainer.setVisibility(beanReplyCountGt0AndroidViewViewVISIBLEAndroidViewViewGONE);
            TextViewBindingAdapter.setText(this.tvLastReplyNickname, beanLastReplyNickname);
            TextViewBindingAdapter.setText(this.tvReplyCount, stringViewTvReplyCountAndroidStringPostDetailReplyCountReplyCount);
            this.rvCommentImages.setVisibility(beanCommentImgsVisibility);
            ImageBindingAdapter.loadCommentHeaderImage(this.sdCommentUserHeader, beanProfilePicture);
            TextViewBindingAdapter.setText(this.tvNickname, beanNickname);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs on a whole-bean, like-status or full-refresh bit.
            TextViewBindingAdapter.setDrawableRight(this.tvLike, beanLikeStatusDrawable);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs on a whole-bean, like-count or full-refresh bit.
            TextViewBindingAdapter.setText(this.tvLike, stringValueOfBeanGetLikeCount);
        }
    }

    @NonNull
    public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutCommentBinding>inflate(inflater, R.layout.layout_comment, root, attachToRoot, bindingComponent);
    }

    public static LayoutCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.layout_comment, null, false), bindingComponent);
    }

    public static LayoutCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, throws a RuntimeException instead of
        // being bound.
        if (!"layout/layout_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCommentBinding(bindingComponent, view);
    }

    @Nullable
    public CommentBean getBean() {
        return mBean;
    }

    public void setBean(@Nullable CommentBean Bean) {
        // Moves the change listener from the previous bean to this one; with a null bean nothing
        // is observed.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the bean property changed. requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

}
