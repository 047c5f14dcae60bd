/*
 * Holds a list of tag strings as a Parcelable; writeStringList writes it and createStringArrayList
 * reads it back in the Parcel constructor that CREATOR calls.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class HotSearchBean extends BaseBean implements Parcelable {

    public List<String> tags;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.tags);
    }

    public HotSearchBean() {
    }

    protected HotSearchBean(Parcel in) {
        // createStringArrayList returns a new ArrayList, or null when the written list was null,
        // so readers of tags must allow for null.
        this.tags = in.createStringArrayList();
    }

    public static final Parcelable.Creator<HotSearchBean> CREATOR = new Parcelable.Creator<HotSearchBean>() {
        @Override
        public HotSearchBean createFromParcel(Parcel source) {
            return new HotSearchBean(source);
        }

        @Override
        public HotSearchBean[] newArray(int size) {
            return new HotSearchBean[size];
        }
    };
}
