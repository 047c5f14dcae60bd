/*
 * Binds a PostBean to the views of the post-detail menu layout: the post's like count and like
 * icon, its comment count, an expression-image list, and a highlighted comment (bean.great) with
 * its author, content, images, like count and like icon. Calling setBean, or a change notification
 * from the post or its great comment, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, recomputes only the values whose bits are
 * set, and writes them into the views. The great comment is observed in slot 0 and the post in
 * slot 1, and slot 0 is re-pointed each time bean.great is read.
 */
package com.garbevia.client.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garbevia.client.BR;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.PostBean;

import java.util.List;

public class LayoutPostDetailMenuBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag; index 9 is the share view, which is
     * bound to no expression.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_share, 9);
    }
    // views
    public final android.widget.TextView ivShare;
    /**
     * Root LinearLayout, kept only so its binding tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container of the great-comment section; its visibility follows whether bean.great is
     * non-null.
     */
    private final android.widget.RelativeLayout mboundView4;
    public final com.garbevia.client.view.widget.GridRecyclerView rvCommentImages;
    public final android.support.v7.widget.RecyclerView rvExpressionShow;
    public final android.widget.TextView tvAwesomeCommentAuthor;
    public final android.widget.TextView tvComment;
    public final android.widget.TextView tvCommentLike;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvLike;
    // variables
    private PostBean mBean;

    /**
     * Bit set of pending work, following the flag mapping at the end of the class; bits above 0x40
     * are only ever set on the local copy inside executeBindings. Every read or write happens
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public LayoutPostDetailMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable slots: 0 for the great comment and 1 for the post,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects 10 views, indexes 0 to 9, from binding tags plus the sViewsWithIds entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivShare = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is taken, because the tag only served to locate the
        // view; ivShare is found by id, so its tag is left as it is.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rvCommentImages = (com.garbevia.client.view.widget.GridRecyclerView) bindings[8];
        this.rvCommentImages.setTag(null);
        this.rvExpressionShow = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvExpressionShow.setTag(null);
        this.tvAwesomeCommentAuthor = (android.widget.TextView) bindings[5];
        this.tvAwesomeCommentAuthor.setTag(null);
        this.tvComment = (android.widget.TextView) bindings[2];
        this.tvComment.setTag(null);
        this.tvCommentLike = (android.widget.TextView) bindings[7];
        this.tvCommentLike.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[6];
        this.tvContent.setTag(null);
        this.tvLike = (android.widget.TextView) bindings[3];
        this.tvLike.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, and every mask in executeBindings (0x42, 0x43, 0x47, 0x4b, 0x4f,
                // 0x52, 0x62, 0x7f) contains it, so this single bit forces every block to run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 1 goes to setBean, where a value that is not a PostBean fails the cast; other ids
            // change nothing and return false.
            case 1 :
                setBean((PostBean) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
            }

    public void setBean(PostBean Bean) {
        // Moves the slot-1 listener onto the new post, or drops it for null, so later property
        // changes on the post reach onChangeBean.
        updateRegistration(1, Bean);
        this.mBean = Bean;
        synchronized(this) {
            // Flag 1 covers every value derived from the post, so all post-dependent views
            // refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    public PostBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result means a dirty bit
        // was set.
        switch (localFieldId) {
            case 0 :
                return onChangeBeanGreat((CommentBean) object, fieldId);
            case 1 :
                return onChangeBean((PostBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanGreat(CommentBean BeanGreat, int fieldId) {
        // Field id 0 means the whole comment changed and sets flag 0; per the flag mapping, 26
        // marks bean.great.likeCount (0x8) and 27 marks bean.great.likeStatus (0x4). Other ids
        // return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBean(PostBean Bean, int fieldId) {
        // Field id 0 marks the whole post (flag 1); 25 marks bean.like (0x10) and 26 marks
        // bean.likeCount (0x20).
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
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stand in for a missing post or comment: counts show "0", lists count as absent
        // and their sections become GONE.
        int beanCommentCount = 0;
        String beanGreatContent = null;
        int commentImagesVisibility = 0;
        int greatVisibility = 0;
        boolean beanMemeImgsNotEmpty = false;
        List<ImageBean> beanGreatCommentImgs = null;
        List<ImageBean> beanMemeImgs = null;
        Drawable likeDrawable = null;
        boolean beanShow = false;
        boolean beanGreatCommentImgsNotEmpty = false;
        String beanGreatNickname = null;
        boolean beanGreatLikeStatus = false;
        boolean beanMemeImgsNotNull = false;
        String stringValueOfBeanLikeCount = null;
        Drawable commentLikeDrawable = null;
        int beanGreatLikeCount = 0;
        CommentBean beanGreat = null;
        int expressionVisibility = 0;
        int beanGreatCommentImgsSize = 0;
        String stringValueOfBeanCommentCount = null;
        String stringValueOfBeanGreatLikeCount = null;
        boolean beanGreatCommentImgsNotNull = false;
        int beanLikeCount = 0;
        int beanMemeImgsSize = 0;
        boolean beanLike = false;
        boolean hasMemeImgs = false;
        // mBean is read once so the whole pass works from one post.
        PostBean bean = mBean;

        // 0x7f covers flags 0 to 6, every bit that setBean, onFieldChange or invalidateAll can
        // set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if (bean != null) {
                    // read bean.commentCount
                    beanCommentCount = bean.commentCount;
                    // read bean.show
                    beanShow = bean.show;
                }
                // The branch bit records bean.show; 0x40000 later gates the memeImgs read, so
                // memeImgs is read only when show is true.
                if ((dirtyFlags & 0x42L) != 0) {
                    if (beanShow) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // For example, a commentCount of 12 gives "12", and a null bean gives "0".
                stringValueOfBeanCommentCount = String.valueOf(beanCommentCount);
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                if (bean != null) {
                    // read bean.great
                    beanGreat = bean.great;
                }
                // Re-points slot 0 at the current great comment, or clears it when that is null,
                // so notifications from a replaced comment no longer cause rebinds.
                updateRegistration(0, beanGreat);
                if ((dirtyFlags & 0x43L) != 0) {
                    if (beanGreat != null) {
                        beanGreatContent = beanGreat.content;
                        beanGreatCommentImgs = beanGreat.commentImgs;
                        beanGreatNickname = beanGreat.nickname;
                    }
                    boolean beanGreatNotNull = beanGreat != null;
                    if ((dirtyFlags & 0x43L) != 0) {
                        if (beanGreatNotNull) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    // When commentImgs is non-null, 0x400000 is set, and that bit gates the later
                    // size() call, so size() is never called on null.
                    beanGreatCommentImgsNotNull = beanGreatCommentImgs != null;
                    // bean.great != null ? View.VISIBLE : View.GONE
                    greatVisibility = beanGreatNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
                    if ((dirtyFlags & 0x43L) != 0) {
                        if (beanGreatCommentImgsNotNull) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x47L) != 0) {
                    if (beanGreat != null) {
                        // read bean.great.likeStatus
                        beanGreatLikeStatus = beanGreat.isLikeStatus();
                    }
                    // With no great comment, likeStatus stays false, so the not-liked selector
                    // drawable is chosen.
                    boolean beanGreatNotLiked = !beanGreatLikeStatus;
                    if ((dirtyFlags & 0x47L) != 0) {
                        if (beanGreatNotLiked) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // !bean.great.likeStatus ? ic_comment_praise_selector : ic_home_like2
                    if (beanGreatNotLiked) {
                        commentLikeDrawable = getDrawableFromResource(tvCommentLike, R.drawable.ic_comment_praise_selector);
                    } else {
                        commentLikeDrawable = getDrawableFromResource(tvCommentLike, R.drawable.ic_home_like2);
                    }
                }
                // A like count of 5 gives "5"; with no great comment the text is "0".
                if ((dirtyFlags & 0x4bL) != 0) {
                    if (beanGreat != null) {
                        // read bean.great.likeCount
                        beanGreatLikeCount = beanGreat.getLikeCount();
                    }
                    stringValueOfBeanGreatLikeCount = String.valueOf(beanGreatLikeCount);
                }
            }
            // Only flags 1, 5 or 6 reach here, so a change to bean.like alone does not rebuild
            // this text.
            if ((dirtyFlags & 0x62L) != 0) {
                if (bean != null) {
                    // read bean.likeCount
                    beanLikeCount = bean.getLikeCount();
                }
                stringValueOfBeanLikeCount = String.valueOf(beanLikeCount);
            }
            // Only flags 1, 4 or 6 reach here, keeping the drawable lookup off the path of
            // like-count changes.
            if ((dirtyFlags & 0x52L) != 0) {
                if (bean != null) {
                    // read bean.like
                    beanLike = bean.isLike();
                }
                boolean beanNotLiked = !beanLike;
                if ((dirtyFlags & 0x52L) != 0) {
                    if (beanNotLiked) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // !bean.like ? ic_post_praise_selector : ic_home_like
                if (beanNotLiked) {
                    likeDrawable = getDrawableFromResource(tvLike, R.drawable.ic_post_praise_selector);
                } else {
                    likeDrawable = getDrawableFromResource(tvLike, R.drawable.ic_home_like);
                }
            }
        }
        // Example: three comment images give size 3 and true, and an empty list gives false.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (beanGreatCommentImgs != null) {
                beanGreatCommentImgsSize = beanGreatCommentImgs.size();
            }
            beanGreatCommentImgsNotEmpty = beanGreatCommentImgsSize > 0;
        }
        // memeImgs is read only when bean.show was true.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (bean != null) {
                // read bean.memeImgs
                beanMemeImgs = bean.memeImgs;
            }
            beanMemeImgsNotNull = beanMemeImgs != null;
            if ((dirtyFlags & 0x40000L) != 0) {
                if (beanMemeImgsNotNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        // A null list or an empty list both give false, so rvCommentImages shows only when there
        // is at least one image.
        if ((dirtyFlags & 0x43L) != 0) {
            // bean.great.commentImgs != null ? bean.great.commentImgs.size > 0 : false
            boolean hasCommentImgs = beanGreatCommentImgsNotNull ? beanGreatCommentImgsNotEmpty : false;
            if ((dirtyFlags & 0x43L) != 0) {
                if (hasCommentImgs) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            commentImagesVisibility = hasCommentImgs ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Size is read only when memeImgs was found non-null.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (beanMemeImgs != null) {
                beanMemeImgsSize = beanMemeImgs.size();
            }
            beanMemeImgsNotEmpty = beanMemeImgsSize > 0;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // bean.memeImgs != null ? bean.memeImgs.size > 0 : false
            hasMemeImgs = beanMemeImgsNotNull ? beanMemeImgsNotEmpty : false;
        }
        // VISIBLE only when show is true and memeImgs holds at least one item; for example, show
        // true with 2 images gives VISIBLE, and show false gives GONE whatever the list holds.
        if ((dirtyFlags & 0x42L) != 0) {
            // bean.show ? (memeImgs present) : false
            boolean showExpressions = beanShow ? hasMemeImgs : false;
            if ((dirtyFlags & 0x42L) != 0) {
                if (showExpressions) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            expressionVisibility = showExpressions ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {
                this.mboundView4.setVisibility(greatVisibility);
                this.rvCommentImages.setVisibility(commentImagesVisibility);
                TextViewBindingAdapter.setText(this.tvAwesomeCommentAuthor, beanGreatNickname);
                TextViewBindingAdapter.setText(this.tvContent, beanGreatContent);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                this.rvExpressionShow.setVisibility(expressionVisibility);
                TextViewBindingAdapter.setText(this.tvComment, stringValueOfBeanCommentCount);
        }
        if ((dirtyFlags & 0x47L) != 0) {
                // tvCommentLike takes its right drawable from the likeStatus group and its text
                // from the likeCount group, so either can change without the other being
                // reapplied.
                TextViewBindingAdapter.setDrawableRight(this.tvCommentLike, commentLikeDrawable);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
                TextViewBindingAdapter.setText(this.tvCommentLike, stringValueOfBeanGreatLikeCount);
        }
        if ((dirtyFlags & 0x52L) != 0) {
                // The post's like icon goes on the left of tvLike, while the comment's like icon
                // goes on the right of tvCommentLike.
                TextViewBindingAdapter.setDrawableLeft(this.tvLike, likeDrawable);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                TextViewBindingAdapter.setText(this.tvLike, stringValueOfBeanLikeCount);
        }
    }
    /**
     * Uses the default binding component.
     */
    public static LayoutPostDetailMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPostDetailMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns the binding for
        // its root.
        return android.databinding.DataBindingUtil.<LayoutPostDetailMenuBinding>inflate(inflater, com.garbevia.client.R.layout.layout_post_detail_menu, root, attachToRoot, bindingComponent);
    }
    public static LayoutPostDetailMenuBinding inflate(android.view.LayoutInflater inflater) {
        // Overload without a parent, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPostDetailMenuBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root to bind, which checks its tag.
        return bind(inflater.inflate(com.garbevia.client.R.layout.layout_post_detail_menu, null, false), bindingComponent);
    }
    public static LayoutPostDetailMenuBinding bind(android.view.View view) {
        // Uses the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPostDetailMenuBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/layout_post_detail_menu_0"; any other tag, including
        // null, throws with the tag that was found.
        if (!"layout/layout_post_detail_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPostDetailMenuBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean.great
        flag 1 (0x2L): bean
        flag 2 (0x4L): bean.great.likeStatus
        flag 3 (0x8L): bean.great.likeCount
        flag 4 (0x10L): bean.like
        flag 5 (0x20L): bean.likeCount
        flag 6 (0x40L): null
    flag mapping end*/
}
