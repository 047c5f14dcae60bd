/*
 * Wraps a list of MessageHomeBean entries as a Parcelable, writing it with writeTypedList and
 * rebuilding it in the Parcel constructor through MessageHomeBean.CREATOR.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class HomeMessage extends BaseBean implements Parcelable {

    public List<MessageHomeBean> messages;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.messages);
    }

    public HomeMessage() {
    }

    protected HomeMessage(Parcel in) {
        // A null messages list is written as length -1 and comes back as null, while an empty list
        // comes back empty.
        this.messages = in.createTypedArrayList(MessageHomeBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeMessage> CREATOR = new Parcelable.Creator<HomeMessage>() {
        @Override
        public HomeMessage createFromParcel(Parcel source) {
            return new HomeMessage(source);
        }

        @Override
        public HomeMessage[] newArray(int size) {
            return new HomeMessage[size];
        }
    };
}
