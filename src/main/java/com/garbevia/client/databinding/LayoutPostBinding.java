/*
 * Shows a PostBean and its great CommentBean in a post layout: nickname, text, counts, like icons
 * and whether several sections are visible. Setting the bean through setBean or setVariable, or a
 * property change reported by either observed bean, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object's lock and recomputes
 * only the values whose masks they touch. The post is observed in listener slot 1 and its great
 * comment in slot 0. Slot 0 is re-registered each time the great reference is read again, and the
 * static inflate and bind methods build instances from the layout.
 */
package com.garbevia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevia.client.BR;
import com.garbevia.client.R;

/**
 * The low seven bits of mDirtyFlags are inputs. 0x1 is the great object, 0x2 the bean, 0x4 and 0x8
 * two great fields, 0x10 and 0x20 two bean fields, and 0x40 a full invalidate.
 */
public class LayoutPostBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives array slots 11 to 15 to views that have an id but no binding expression; they are
     * looked up by id, not by binding tag, and executeBindings never writes to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_divider, 11);
        sViewsWithIds.put(R.id.sd_user_img, 12);
        sViewsWithIds.put(R.id.iv_delete, 13);
        sViewsWithIds.put(R.id.rv_expression_show, 14);
        sViewsWithIds.put(R.id.iv_share, 15);
    }
    // views
    public final android.widget.ImageView ivDelete;
    public final android.widget.TextView ivShare;
    /**
     * The root LinearLayout is held only so its binding tag can be cleared; it has no expression
     * of its own.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    /**
     * This container's visibility follows whether bean.great is non-null, hiding the whole
     * great-comment block when there is none.
     */
    private final android.widget.RelativeLayout mboundView6;
    public final com.garbevia.client.view.widget.GridRecyclerView rvCommentImages;
    public final android.support.v7.widget.RecyclerView rvExpressionBundle;
    public final com.garbevia.client.view.widget.GridRecyclerView rvExpressionShow;
    public final com.facebook.drawee.view.SimpleDraweeView sdUserImg;
    public final TextView tvAwesomeCommentAuthor;
    public final TextView tvComment;
    public final TextView tvCommentLike;
    public final TextView tvContent;
    public final TextView tvDivider;
    public final TextView tvLike;
    public final com.garbevia.client.view.widget.EllipsizeTextView tvPostContent;
    // variables
    private com.garbevia.client.business.bean.PostBean mBean;

    /**
     * The 2 passed to super is the number of observed-object slots, matching localFieldId 0 and 1
     * in onFieldChange; 16 is the size of the bindings array, with slots 0 to 10 found by binding
     * tag and 11 to 15 through sViewsWithIds.
     */
    public LayoutPostBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivDelete = (android.widget.ImageView) bindings[13];
        this.ivShare = (android.widget.TextView) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view that carries an expression has its binding tag cleared after lookup, while the
        // id-mapped views (ivDelete, ivShare, rvExpressionShow, sdUserImg, tvDivider) keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rvCommentImages = (com.garbevia.client.view.widget.GridRecyclerView) bindings[10];
        this.rvCommentImages.setTag(null);
        this.rvExpressionBundle = (android.support.v7.widget.RecyclerView) bindings[3];
        this.rvExpressionBundle.setTag(null);
        this.rvExpressionShow = (com.garbevia.client.view.widget.GridRecyclerView) bindings[14];
        this.sdUserImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[12];
        this.tvAwesomeCommentAuthor = (TextView) bindings[7];
        this.tvAwesomeCommentAuthor.setTag(null);
        this.tvComment = (TextView) bindings[4];
        this.tvComment.setTag(null);
        this.tvCommentLike = (TextView) bindings[9];
        this.tvCommentLike.setTag(null);
        this.tvContent = (TextView) bindings[8];
        this.tvContent.setTag(null);
        this.tvDivider = (TextView) bindings[11];
        this.tvLike = (TextView) bindings[5];
        this.tvLike.setTag(null);
        this.tvPostContent = (com.garbevia.client.view.widget.EllipsizeTextView) bindings[2];
        this.tvPostContent.setTag(null);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with 0x40 and
        // schedules the first bind, so every view gets its null-bean defaults even if setBean is
        // never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings (0x7f,
                // 0x42, 0x4f, 0x43, 0x47, 0x4b, 0x52, 0x62) contains 0x40, so all values are
                // recomputed anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock their writers use, so a bit set on another thread
        // is seen; only low input bits ever reach this field after construction.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setBean((com.garbevia.client.business.bean.PostBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves the slot-1 listener from the previous bean to this one, or drops it
     * for null. Bit 0x2 then reruns every bean-dependent block (0x42, 0x43, 0x47, 0x4b, 0x52,
     * 0x62), and BR.bean tells observers of this binding that its variable changed.
     */
    public void setBean(com.garbevia.client.business.bean.PostBean Bean) {
        updateRegistration(1, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    public com.garbevia.client.business.bean.PostBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBeanGreat((com.garbevia.client.business.bean.CommentBean) object, fieldId);
            case 1 :
                return onChangeBean((com.garbevia.client.business.bean.PostBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed and sets 0x1, which reruns every great block. Id
     * 27 sets 0x4, touching only the like-status drawable (mask 0x47), and id 26 sets 0x8,
     * touching only the like-count text (mask 0x4b); other ids return false.
     */
    private boolean onChangeBeanGreat(com.garbevia.client.business.bean.CommentBean BeanGreat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 sets 0x2, the same bit setBean uses. Id 25 sets 0x10 so only the like drawable is
     * rebuilt (mask 0x52), and id 26 sets 0x20 so only the like-count text is (mask 0x62).
     */
    private boolean onChangeBean(com.garbevia.client.business.bean.PostBean Bean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so a change arriving while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These start values are what the views get when bean or great is null: counts 0 shown as
        // "0", null texts, false booleans and therefore GONE for visibilities computed from them.
        int BeanCommentCount = 0;
        java.lang.String BeanGreatContent = null;
        int CommentImagesVisibility = 0;
        int GreatVisibility = 0;
        boolean MemeImgsNotEmpty = false;
        java.lang.String BeanContent = null;
        java.util.List<com.garbevia.client.business.bean.ImageBean> BeanGreatCommentImgs = null;
        java.lang.String BeanNickname = null;
        java.util.List<com.garbevia.client.business.bean.ImageBean> BeanMemeImgs = null;
        Drawable BeanLikeDrawable = null;
        boolean BeanShow = false;
        boolean BeanGreatCommentImgsNotEmpty = false;
        java.lang.String BeanGreatNickname = null;
        boolean GreatIsLikeStatus = false;
        boolean MemeImgsNotNull = false;
        java.lang.String StringValueOfBeanLikeCount = null;
        Drawable BeanGreatLikeStatusDrawable = null;
        int BeanGreatLikeCount = 0;
        com.garbevia.client.business.bean.CommentBean BeanGreat = null;
        int BeanContentVisibility = 0;
        int MemeImgsVisibility = 0;
        int BeanGreatCommentImgsCount = 0;
        java.lang.String BeanCommentCountJavaLangString = null;
        java.lang.String StringValueOfBeanGreatLikeCount = null;
        boolean BeanGreatCommentImgsNotNull = false;
        int BeanLikeCount = 0;
        int MemeImgsSize = 0;
        boolean BeanLike = false;
        boolean MemeImgs = false;
        // mBean is read once, so a setBean on another thread mid-pass cannot mix fields of two
        // beans.
        com.garbevia.client.business.bean.PostBean Bean = mBean;

        // Bits above 0x40 are ORed only into this local copy; each records which side of a
        // conditional was taken, so later blocks evaluate a nested expression only when its guard
        // was true.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x42L) != 0) {

                    if (Bean != null) {
                        // read bean.commentCount
                        BeanCommentCount = Bean.commentCount;
                        // read bean.content
                        BeanContent = Bean.content;
                        // read bean.nickname
                        BeanNickname = Bean.nickname;
                        // read bean.show
                        BeanShow = Bean.show;
                    }
                // Only 0x100000 (show is true) is tested later, gating the memeImgs read below;
                // with show false the meme list is never touched.
                if((dirtyFlags & 0x42L) != 0) {
                    if(BeanShow) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read String.valueOf(bean.commentCount)
                    BeanCommentCountJavaLangString = java.lang.String.valueOf(BeanCommentCount);
                    // read !TextUtils.isEmpty(bean.content)
                    boolean BeanContentNotEmpty = !android.text.TextUtils.isEmpty(BeanContent);
                if((dirtyFlags & 0x42L) != 0) {
                    if(BeanContentNotEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read !TextUtils.isEmpty(bean.content) ? View.VISIBLE : View.GONE
                BeanContentVisibility = ((BeanContentNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x4f fires when the bean was replaced, the great object changed or either watched
            // great field changed; great is read again from the bean each time.
            if ((dirtyFlags & 0x4fL) != 0) {

                    if (Bean != null) {
                        // read bean.great
                        BeanGreat = Bean.great;
                    }
                    // Re-registering slot 0 moves the listener onto the current great comment, or
                    // removes it for null, so changes on a comment no longer attached to the bean
                    // stop reaching this binding.
                    updateRegistration(0, BeanGreat);


                // Great content, nickname, image list and block visibility depend on whole-object
                // changes only (0x43), not on the single-field bits 0x4 and 0x8.
                if ((dirtyFlags & 0x43L) != 0) {

                        if (BeanGreat != null) {
                            // read bean.great.content
                            BeanGreatContent = BeanGreat.content;
                            // read bean.great.commentImgs
                            BeanGreatCommentImgs = BeanGreat.commentImgs;
                            // read bean.great.nickname
                            BeanGreatNickname = BeanGreat.nickname;
                        }


                        // read bean.great != null
                        boolean BeanGreatNotNull = (BeanGreat) != (null);
                    if((dirtyFlags & 0x43L) != 0) {
                        if(BeanGreatNotNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read bean.great.commentImgs != null
                        BeanGreatCommentImgsNotNull = (BeanGreatCommentImgs) != (null);
                        // read bean.great != null ? View.VISIBLE : View.GONE
                        GreatVisibility = ((BeanGreatNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if((dirtyFlags & 0x43L) != 0) {
                        // 0x1000000 marks a non-null image list, and only then is size() called
                        // below, so a null list is never dereferenced.
                        if(BeanGreatCommentImgsNotNull) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x47L) != 0) {

                        // With no great comment, GreatIsLikeStatus stays false, so the not-liked
                        // praise selector is chosen.
                        if (BeanGreat != null) {
                            // read bean.great.likeStatus
                            GreatIsLikeStatus = BeanGreat.isLikeStatus();
                        }
                        // read !bean.great.likeStatus
                        boolean BeanGreatNotLikeStatus = !GreatIsLikeStatus;
                    if((dirtyFlags & 0x47L) != 0) {
                        if(BeanGreatNotLikeStatus) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read !bean.great.likeStatus ? ic_comment_praise_selector : ic_home_like2
                        BeanGreatLikeStatusDrawable = ((BeanGreatNotLikeStatus) ? (getDrawableFromResource(tvCommentLike, R.drawable.ic_comment_praise_selector)) : (getDrawableFromResource(tvCommentLike, R.drawable.ic_home_like2)));
                }
                if ((dirtyFlags & 0x4bL) != 0) {

                        // With no great comment the count stays 0 and tvCommentLike shows "0".
                        if (BeanGreat != null) {
                            // read bean.great.likeCount
                            BeanGreatLikeCount = BeanGreat.getLikeCount();
                        }


                        // read String.valueOf(bean.great.likeCount)
                        StringValueOfBeanGreatLikeCount = java.lang.String.valueOf(BeanGreatLikeCount);
                }
            }
            // Example: bean.likeCount 12 becomes the text "12" on tvLike; a null bean gives "0".
            if ((dirtyFlags & 0x62L) != 0) {

                    if (Bean != null) {
                        // read bean.likeCount
                        BeanLikeCount = Bean.getLikeCount();
                    }


                    // read String.valueOf(bean.likeCount)
                    StringValueOfBeanLikeCount = java.lang.String.valueOf(BeanLikeCount);
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    // A null bean leaves BeanLike false, so tvLike shows the praise selector
                    // rather than the liked icon.
                    if (Bean != null) {
                        // read bean.like
                        BeanLike = Bean.isLike();
                    }
                    // read !bean.like
                    boolean BeanNotLike = !BeanLike;
                if((dirtyFlags & 0x52L) != 0) {
                    if(BeanNotLike) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read !bean.like ? ic_post_praise_selector : ic_home_like
                    BeanLikeDrawable = ((BeanNotLike) ? (getDrawableFromResource(tvLike, R.drawable.ic_post_praise_selector)) : (getDrawableFromResource(tvLike, R.drawable.ic_home_like)));
            }
        }

            // An empty list gives size 0, so BeanGreatCommentImgsNotEmpty is false and the image
            // grid is hidden.
            if ((dirtyFlags & 0x1000000L) != 0) {

                    // read bean.great.commentImgs.size()
                    if (BeanGreatCommentImgs != null) {
                        BeanGreatCommentImgsCount = BeanGreatCommentImgs.size();
                    }


                    // read bean.great.commentImgs.size() > 0
                    BeanGreatCommentImgsNotEmpty = (BeanGreatCommentImgsCount) > (0);
            }
            // Runs only when bean.show was true, because 0x100000 is set only in that branch;
            // memeImgs is therefore read only for shown posts.
            if ((dirtyFlags & 0x100000L) != 0) {

                    if (Bean != null) {
                        // read bean.memeImgs
                        BeanMemeImgs = Bean.memeImgs;
                    }


                    // read bean.memeImgs != null
                    MemeImgsNotNull = (BeanMemeImgs) != (null);
                if((dirtyFlags & 0x100000L) != 0) {
                    if(MemeImgsNotNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
        // The null check comes first so size is used only for a real list. A null list gives false
        // and two images give true, setting rvCommentImages to GONE or VISIBLE.
        if ((dirtyFlags & 0x43L) != 0) {

                // read bean.great.commentImgs != null ? (bean.great.commentImgs.size() > 0) : false
                boolean BeanGreatHasCommentImgs = ((BeanGreatCommentImgsNotNull) ? (BeanGreatCommentImgsNotEmpty) : (false));
            if((dirtyFlags & 0x43L) != 0) {
                if(BeanGreatHasCommentImgs) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read bean.great.commentImgs != null ? (bean.great.commentImgs.size() > 0) : false ? View.VISIBLE : View.GONE
                CommentImagesVisibility = ((BeanGreatHasCommentImgs) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Size is read only when 0x400000 confirmed the meme list is non-null.
        if ((dirtyFlags & 0x400000L) != 0) {

                // read bean.memeImgs.size()
                if (BeanMemeImgs != null) {
                    MemeImgsSize = BeanMemeImgs.size();
                }


                // read bean.memeImgs.size() > 0
                MemeImgsNotEmpty = (MemeImgsSize) > (0);
        }
        if ((dirtyFlags & 0x100000L) != 0) {


                // read bean.memeImgs != null ? (bean.memeImgs.size() > 0) : false
                MemeImgs = ((MemeImgsNotNull) ? (MemeImgsNotEmpty) : (false));
        }
        // Meme images show only if bean.show is true and the list has items. Show true with 3
        // images gives VISIBLE; show false gives GONE whatever the list holds; show true with an
        // empty or null list gives GONE.
        if ((dirtyFlags & 0x42L) != 0) {

                // read bean.show ? (bean.memeImgs != null ? (bean.memeImgs.size() > 0) : false) : false
                boolean BeanShowMemeImgsBeanMemeImgsNotNull = ((BeanShow) ? (MemeImgs) : (false));
            if((dirtyFlags & 0x42L) != 0) {
                if(BeanShowMemeImgsBeanMemeImgsNotNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read bean.show ? (bean.memeImgs != null ? (bean.memeImgs.size() > 0) : false) : false ? View.VISIBLE : View.GONE
                MemeImgsVisibility = ((BeanShowMemeImgsBeanMemeImgsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written under the same masks used to compute their values, so each is updated
        // only when one of its inputs changed.
        if ((dirtyFlags & 0x42L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, BeanNickname);
            this.rvExpressionBundle.setVisibility(MemeImgsVisibility);
            TextViewBindingAdapter.setText(this.tvComment, BeanCommentCountJavaLangString);
            this.tvPostContent.setVisibility(BeanContentVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView6.setVisibility(GreatVisibility);
            this.rvCommentImages.setVisibility(CommentImagesVisibility);
            TextViewBindingAdapter.setText(this.tvAwesomeCommentAuthor, BeanGreatNickname);
            TextViewBindingAdapter.setText(this.tvContent, BeanGreatContent);
        }
        // tvLike takes its left drawable here and its text under 0x62, so a like-count change
        // alone does not reload the drawable.
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setDrawableLeft(this.tvLike, BeanLikeDrawable);
        }
        // tvCommentLike gets its right drawable from the like-status path, kept apart from its
        // count text under 0x4b.
        if ((dirtyFlags & 0x47L) != 0) {

            TextViewBindingAdapter.setDrawableRight(this.tvCommentLike, BeanGreatLikeStatusDrawable);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.tvLike, StringValueOfBeanLikeCount);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            TextViewBindingAdapter.setText(this.tvCommentLike, StringValueOfBeanGreatLikeCount);
        }
    }

    public static LayoutPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component; the four-argument form does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves layout_post to this class, so the cast holds for that layout.
        return (LayoutPostBinding) DataBindingUtil.inflate(inflater, R.layout.layout_post, root, attachToRoot,
                bindingComponent);
    }

    public static LayoutPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the new root through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.layout_post, null, false), bindingComponent);
    }

    public static LayoutPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's binding tag; any other tag, including null,
        // throws RuntimeException before a binding is built.
        if (!"layout/layout_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPostBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
