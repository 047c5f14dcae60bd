/*
 * Parcelable wrapper around a list of MessageBean, so a whole message list moves through a Parcel
 * in one object.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class MessagesBean extends BaseBean implements Parcelable{

    public List<MessageBean>messages;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written via its own writeToParcel; the constructor rebuilds the list
        // with MessageBean.CREATOR, so both sides must use this typed form.
        dest.writeTypedList(this.messages);
    }

    public MessagesBean() {
    }

    protected MessagesBean(Parcel in) {
        this.messages = in.createTypedArrayList(MessageBean.CREATOR);
    }

    public static final Parcelable.Creator<MessagesBean> CREATOR = new Parcelable.Creator<MessagesBean>() {
        @Override
        public MessagesBean createFromParcel(Parcel source) {
            return new MessagesBean(source);
        }

        @Override
        public MessagesBean[] newArray(int size) {
            return new MessagesBean[size];
        }
    };
}
