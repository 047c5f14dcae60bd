/*
 * Holds an image's frame count, height, size and width, which ImageBean uses for its long-image
 * ratio, and passes them as a Parcelable of four ints.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

public class ImageOptionsBean extends BaseBean implements Parcelable {

    public int frameNum;

    public int height;

    public int size;

    public int width;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.frameNum);
        dest.writeInt(this.height);
        dest.writeInt(this.size);
        dest.writeInt(this.width);
    }

    public ImageOptionsBean() {
    }

    /**
     * The four ints come back in the order frameNum, height, size, width. Reordering either side
     * would swap height and width without error, which would flip the result of
     * ImageBean.isLongImg.
     */
    protected ImageOptionsBean(Parcel in) {
        this.frameNum = in.readInt();
        this.height = in.readInt();
        this.size = in.readInt();
        this.width = in.readInt();
    }

    public static final Parcelable.Creator<ImageOptionsBean> CREATOR = new Parcelable.Creator<ImageOptionsBean>() {
        @Override
        public ImageOptionsBean createFromParcel(Parcel source) {
            return new ImageOptionsBean(source);
        }

        @Override
        public ImageOptionsBean[] newArray(int size) {
            return new ImageOptionsBean[size];
        }
    };
}
