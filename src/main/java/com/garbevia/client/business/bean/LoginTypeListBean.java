/*
 * Parcelable wrapper for an id, a bindPhone flag and a list of LoginTypeBean entries, moved
 * through a Parcel in a fixed field order.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class LoginTypeListBean extends BaseBean implements Parcelable {

    public int id;
    public boolean bindPhone;
    public List<LoginTypeBean>logins;

    public LoginTypeListBean(){}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // The flag travels as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.bindPhone ? (byte) 1 : (byte) 0);
        // Each element is written with its own writeToParcel, so the reading side must rebuild the
        // list with LoginTypeBean.CREATOR, as the constructor does.
        dest.writeTypedList(this.logins);
    }

    protected LoginTypeListBean(Parcel in) {
        this.id = in.readInt();
        this.bindPhone = in.readByte() != 0;
        this.logins = in.createTypedArrayList(LoginTypeBean.CREATOR);
    }

    public static final Parcelable.Creator<LoginTypeListBean> CREATOR = new Parcelable.Creator<LoginTypeListBean>() {
        @Override
        public LoginTypeListBean createFromParcel(Parcel source) {
            return new LoginTypeListBean(source);
        }

        @Override
        public LoginTypeListBean[] newArray(int size) {
            return new LoginTypeListBean[size];
        }
    };
}
