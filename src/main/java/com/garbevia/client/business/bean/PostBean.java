/*
 * Post data model that also feeds sharing and data binding. getCollectionIds joins the id strings
 * of the meme and show image lists. getShareData picks a cover through getShareFirstImage, turns
 * it into a URL via ImageTypeFactory and combines it with getShareDesc and getShareTargetUrl into
 * a ShareData. The like and dislike flags, their counts and ellipses have @Bindable getters whose
 * setters call notifyPropertyChanged. Every field, the private ellipses flag included, is parceled
 * in one order that the Parcel constructor mirrors.
 */
package com.garbevia.client.business.bean;

import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garbevia.client.BR;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.model.ImageTypeFactory;
import com.garbevia.client.framework.mvvm.BaseBean;
import com.garbevia.client.thirdpart.ShareData;

import java.util.List;

public class PostBean extends BaseBean implements Parcelable {
    public String content;
    public int commentCount;
    public boolean dislike;
    public int dislikeCount;
    public int followed;
    public boolean like;
    public int likeCount;
    public long gmtCreate;
    public String profilePicture;
    public int id;
    public List<ImageBean> memeImgs;
    public String nickname;
    public boolean show;
    public String topicNames;
    public int userId;
    public List<ImageBean> showImgs;
    public boolean topic;

    public CommentBean great;

    //是否显示全文
    private boolean ellipses;


    /**
     * Delegates to ImageBean.getImageBeanIds; the parameter shadows the showImgs field, so it
     * works on whichever list is passed.
     */
    private String getImageBeanIds(List<ImageBean> showImgs){
        return ImageBean.getImageBeanIds(showImgs);
    }

    /**
     * Joins both id strings with a comma, or returns whichever one is non-empty. Example: meme ids
     * "a" and show ids "b" give "a,b"; an empty meme string and "b" give "b".
     */
    public String getCollectionIds(){
        String memeImgIds = getImageBeanIds(memeImgs);
        String showImgIds = getImageBeanIds(showImgs);
        // Stays null when both strings are empty, since none of the three branches then matches.
        String result = null;
        if(!TextUtils.isEmpty(memeImgIds) && !TextUtils.isEmpty(showImgIds)){
            result = memeImgIds + "," + showImgIds;
        }else if(!TextUtils.isEmpty(memeImgIds) && TextUtils.isEmpty(showImgIds)){
            result = memeImgIds;
        }else if(TextUtils.isEmpty(memeImgIds) && !TextUtils.isEmpty(showImgIds)){
            result = showImgIds;
        }
        return result;
    }

    public String getShareDesc(){
        return "来自 " + nickname  + " 的动态";
    }

    /**
     * Prefers the first show image and falls back to the first meme image only when showImgs is
     * null or empty; returns null when both are empty.
     */
    public ImageBean getShareFirstImage(){
        ImageBean shareImage = null;
        if(showImgs != null && showImgs.size() > 0){
            shareImage = showImgs.get(0);
        }else if(memeImgs != null && memeImgs.size() > 0){
            shareImage = memeImgs.get(0);
        }
        return shareImage;
    }

    public String getShareTargetUrl(){
        // The id is appended to the configured post string with no separator, so a base "B" and id
        // 42 yield "B42".
        return SoQuApp.get().getCommonConfig().getPost() + id;
    }

    public ShareData getShareData(){
        ShareData shareData = null;
        ImageBean shareImage =  getShareFirstImage();
        // With no image the URL stays null; otherwise the original webp URL is used, and for a GIF
        // the first-frame URL replaces it.
        String imageUrl = shareImage == null ? null : ImageTypeFactory.getOriginalWebp(shareImage);
        if(shareImage != null && shareImage.isGif()){
            imageUrl = ImageTypeFactory.getFirstFrame(shareImage);
        }
        // Empty content falls back to a fixed title string, and the description comes from the
        // poster's nickname.
        shareData = ShareData.packageWebShareData(SoQuApp.get(),TextUtils.isEmpty(content)?"分享图片":content,
                getShareDesc(),imageUrl,getShareTargetUrl(), 1);
        return shareData;
    }

    @Bindable
    public boolean isEllipses() {
        return ellipses;
    }

    public void setEllipses(boolean ellipses) {
        this.ellipses = ellipses;
        notifyPropertyChanged(BR.ellipses);
    }

    @Bindable
    public boolean isLike() {
        return like;
    }

    /**
     * Each setter stores the value and then fires notifyPropertyChanged with its matching BR id;
     * assigning the public field directly skips the notification and leaves bound views stale.
     */
    public void setLike(boolean like) {
        this.like = like;
        notifyPropertyChanged(BR.like);
    }

    @Bindable
    public boolean isDislike() {
        return dislike;
    }

    public void setDislike(boolean dislike) {
        this.dislike = dislike;
        notifyPropertyChanged(BR.dislike);
    }

    @Bindable
    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        notifyPropertyChanged(BR.likeCount);
    }

    @Bindable
    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
        notifyPropertyChanged(BR.dislikeCount);
    }

    public PostBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here must match the Parcel constructor exactly; great is nested with writeParcelable
     * and ellipses goes last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.dislike ? (byte) 1 : (byte) 0);
        dest.writeInt(this.dislikeCount);
        dest.writeInt(this.followed);
        dest.writeByte(this.like ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likeCount);
        dest.writeLong(this.gmtCreate);
        dest.writeString(this.profilePicture);
        dest.writeInt(this.id);
        dest.writeTypedList(this.memeImgs);
        dest.writeString(this.nickname);
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        dest.writeString(this.topicNames);
        dest.writeInt(this.userId);
        dest.writeTypedList(this.showImgs);
        dest.writeByte(this.topic ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.great, flags);
        dest.writeByte(this.ellipses ? (byte) 1 : (byte) 0);
    }

    protected PostBean(Parcel in) {
        this.content = in.readString();
        this.commentCount = in.readInt();
        this.dislike = in.readByte() != 0;
        this.dislikeCount = in.readInt();
        this.followed = in.readInt();
        this.like = in.readByte() != 0;
        this.likeCount = in.readInt();
        this.gmtCreate = in.readLong();
        this.profilePicture = in.readString();
        this.id = in.readInt();
        this.memeImgs = in.createTypedArrayList(ImageBean.CREATOR);
        this.nickname = in.readString();
        this.show = in.readByte() != 0;
        this.topicNames = in.readString();
        this.userId = in.readInt();
        this.showImgs = in.createTypedArrayList(ImageBean.CREATOR);
        this.topic = in.readByte() != 0;
        // Uses CommentBean's class loader to resolve the nested parcelable; a null great written
        // out comes back as null.
        this.great = in.readParcelable(CommentBean.class.getClassLoader());
        this.ellipses = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PostBean> CREATOR = new Parcelable.Creator<PostBean>() {
        @Override
        public PostBean createFromParcel(Parcel source) {
            return new PostBean(source);
        }

        @Override
        public PostBean[] newArray(int size) {
            return new PostBean[size];
        }
    };
}
