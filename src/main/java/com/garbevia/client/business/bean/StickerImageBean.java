/*
 * Sticker record used both as a list item and as a Parcelable payload. itemType separates header
 * rows (-100) from content rows (0), and newStickerImageBean builds placeholders for either.
 * getPath derives a local file location from the MD5 of url, and getData and
 * getStickerImageBeanFromBundle wrap and unwrap the bean in a Bundle under the "DATA" key. Boxed
 * fields are parceled with writeValue, so nulls survive the round trip.
 */
package com.garbevia.client.business.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.business.cache.file.FileSystem;
import com.garbevia.client.framework.mvvm.BaseBean;
import com.garbevia.client.utils.EncryptionUtils;

import java.io.File;

public class StickerImageBean extends BaseBean implements Parcelable {

    public static final int ITEM_TYPE_HEADER = -100;
    public static final int ITEM_TYPE_CONTENT = 0;

    public Integer id;
    public String createDetail;
    public boolean isMake;
    public String previewUrl;
    public String url;
    //非数据属性
    public int itemType;
    public Long createTime;
    public Long lastModifyTime;
    public Integer gif;


    /**
     * Stickers directory, then the separator, then the MD5 of url; the same url always maps to the
     * same file name.
     */
    public String getPath(){
        return FileSystem.getStickersPath() + File.separator + EncryptionUtils.md5(url);
    }

    public boolean isGif(){
        // A null gif counts as not a GIF, and only the value 1 means GIF; the null check runs
        // before gif is unboxed for the comparison.
        return gif != null && gif == 1;
    }

    public StickerImageBean(Integer id, String createDetail, boolean isMake, String previewUrl, String url, Integer itemType, Integer gif) {
        this.id = id;
        this.createDetail = createDetail;
        this.isMake = isMake;
        this.previewUrl = previewUrl;
        this.url = url;
        // itemType is a primitive int, so a null Integer passed here throws on unboxing.
        this.itemType = itemType;
        this.gif = gif;
    }


    public Bundle getData(){
        Bundle result = new Bundle();
        // The key must match the one getStickerImageBeanFromBundle reads; the bean travels through
        // the Bundle as a Parcelable.
        result.putParcelable("DATA",this);
        return result;
    }

    public static StickerImageBean getStickerImageBeanFromBundle(Bundle bundle){
        // A null bundle yields null, and a bundle without the key also yields null from
        // getParcelable.
        return bundle == null ? null : ((StickerImageBean) bundle.getParcelable("DATA"));
    }

    public static final StickerImageBean newStickerImageBean(int itemType){
        // Placeholder with id -1, empty strings, isMake false and gif 0, so isGif is false; only
        // itemType varies, for example ITEM_TYPE_HEADER for a header row.
        return new StickerImageBean(-1, "", false, "", "",itemType,0);
    }

    public StickerImageBean() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreateDetail() {
        return createDetail;
    }

    public void setCreateDetail(String createDetail) {
        this.createDetail = createDetail;
    }

    public boolean getIsMake() {
        return isMake;
    }

    public void setIsMake(boolean isMake) {
        this.isMake = isMake;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public Integer getGif() {
        return gif;
    }

    public void setGif(Integer gif) {
        this.gif = gif;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so a null id, time or gif comes back as
        // null rather than zero.
        dest.writeValue(this.id);
        dest.writeString(this.createDetail);
        dest.writeByte(this.isMake ? (byte) 1 : (byte) 0);
        dest.writeString(this.previewUrl);
        dest.writeString(this.url);
        dest.writeInt(this.itemType);
        dest.writeValue(this.createTime);
        dest.writeValue(this.lastModifyTime);
        dest.writeValue(this.gif);
    }

    protected StickerImageBean(Parcel in) {
        // Reads follow the write order, and the casts match the boxed types that writeValue
        // stored.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createDetail = in.readString();
        this.isMake = in.readByte() != 0;
        this.previewUrl = in.readString();
        this.url = in.readString();
        this.itemType = in.readInt();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModifyTime = (Long) in.readValue(Long.class.getClassLoader());
        this.gif = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<StickerImageBean> CREATOR = new Parcelable.Creator<StickerImageBean>() {
        @Override
        public StickerImageBean createFromParcel(Parcel source) {
            return new StickerImageBean(source);
        }

        @Override
        public StickerImageBean[] newArray(int size) {
            return new StickerImageBean[size];
        }
    };
}
