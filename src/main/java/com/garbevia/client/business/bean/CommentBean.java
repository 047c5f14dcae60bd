/*
 * Carries one comment with its author, reply target, like state and attached images, serving both
 * as a data-binding source and as a Parcelable. likeCount and likeStatus go through @Bindable
 * getters and setters that call notifyPropertyChanged, so views bound to them refresh when a like
 * is toggled. writeToParcel and the Parcel constructor handle every field in the same order, and
 * CREATOR relies on that order to rebuild the object.
 */
package com.garbevia.client.business.bean;

import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.BR;
import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class CommentBean extends BaseBean implements Parcelable {

    public String profilePicture;  //用户头像

    public int targetId;  //如果replyUserId不为0，targetId对应回复评论的id，否则targetId为0

    public String imageUrls;

    public String nickname;

    public int likeCount;

    public boolean likeStatus;

    public int id;

    public int postId;

    public long gmtCreate;

    public int userId;

    public String content;

    public int replyCount;

    public String lastReplyNickname;

    public int lastReplyUserId;

    public String replyNickname;

    public int replyUserId;
    public String commentCode;

    public List<ImageBean> commentImgs;

    public CommentBean() {
    }

    @Bindable
    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Only this setter notifies bound views; assigning the public likeCount field directly changes
     * the value without a refresh.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        notifyPropertyChanged(BR.likeCount);
    }

    @Bindable
    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
        notifyPropertyChanged(BR.likeStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.profilePicture);
        dest.writeInt(this.targetId);
        dest.writeString(this.imageUrls);
        dest.writeString(this.nickname);
        dest.writeInt(this.likeCount);
        // likeStatus is written as a byte, 1 for true and 0 for false, and the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.likeStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeInt(this.postId);
        dest.writeLong(this.gmtCreate);
        dest.writeInt(this.userId);
        dest.writeString(this.content);
        dest.writeInt(this.replyCount);
        dest.writeString(this.lastReplyNickname);
        dest.writeInt(this.lastReplyUserId);
        dest.writeString(this.replyNickname);
        dest.writeInt(this.replyUserId);
        dest.writeString(this.commentCode);
        dest.writeTypedList(this.commentImgs);
    }

    /**
     * Reads must follow the exact order and types of writeToParcel; swapping two int reads, for
     * example, would put the id into postId without any error.
     */
    protected CommentBean(Parcel in) {
        this.profilePicture = in.readString();
        this.targetId = in.readInt();
        this.imageUrls = in.readString();
        this.nickname = in.readString();
        this.likeCount = in.readInt();
        this.likeStatus = in.readByte() != 0;
        this.id = in.readInt();
        this.postId = in.readInt();
        this.gmtCreate = in.readLong();
        this.userId = in.readInt();
        this.content = in.readString();
        this.replyCount = in.readInt();
        this.lastReplyNickname = in.readString();
        this.lastReplyUserId = in.readInt();
        this.replyNickname = in.readString();
        this.replyUserId = in.readInt();
        this.commentCode = in.readString();
        // The image list is rebuilt with ImageBean.CREATOR, so each element passes through
        // ImageBean's own Parcel constructor.
        this.commentImgs = in.createTypedArrayList(ImageBean.CREATOR);
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
