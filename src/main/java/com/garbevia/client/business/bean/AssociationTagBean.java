/*
 * Holds a list of tag strings and passes it between Android components as a Parcelable, writing
 * the list in writeToParcel and rebuilding it in the Parcel constructor that CREATOR calls.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class AssociationTagBean extends BaseBean implements Parcelable {

    public List<String> tags;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.tags);
    }

    public AssociationTagBean() {
    }

    protected AssociationTagBean(Parcel in) {
        // createStringArrayList reads back what writeStringList wrote, so any field added later
        // must be read here in the same position it is written.
        this.tags = in.createStringArrayList();
    }

    public static final Parcelable.Creator<AssociationTagBean> CREATOR = new Parcelable.Creator<AssociationTagBean>() {
        @Override
        public AssociationTagBean createFromParcel(Parcel source) {
            return new AssociationTagBean(source);
        }

        @Override
        public AssociationTagBean[] newArray(int size) {
            return new AssociationTagBean[size];
        }
    };
}
