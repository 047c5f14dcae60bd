/*
 * Parcelable pair of a string list named urls and a single string named numbers, parceled in that
 * order.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class PublishOrderedImageListBean extends BaseBean implements Parcelable{

    public List<String>urls;
    public String numbers;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList stores the size and then each string; on the read side
        // createStringArrayList returns a new ArrayList, or null when a null list was written, so
        // null survives the round trip.
        dest.writeStringList(this.urls);
        dest.writeString(this.numbers);
    }

    public PublishOrderedImageListBean() {
    }

    protected PublishOrderedImageListBean(Parcel in) {
        this.urls = in.createStringArrayList();
        this.numbers = in.readString();
    }

    public static final Parcelable.Creator<PublishOrderedImageListBean> CREATOR = new Parcelable.Creator<PublishOrderedImageListBean>() {
        @Override
        public PublishOrderedImageListBean createFromParcel(Parcel source) {
            return new PublishOrderedImageListBean(source);
        }

        @Override
        public PublishOrderedImageListBean[] newArray(int size) {
            return new PublishOrderedImageListBean[size];
        }
    };
}
