/*
 * Parcelable record of a nickname and two integer fields, type and userId. writeToParcel and the
 * Parcel constructor must keep the same field order, and LoginTypeListBean relies on CREATOR to
 * rebuild lists of it.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

public class LoginTypeBean extends BaseBean implements Parcelable {
    //昵称
    public String nickname;
    public int type;

    public int userId;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeInt(this.type);
        dest.writeInt(this.userId);
    }

    public LoginTypeBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: the string, then type, then
     * userId; any reordering shifts every later read.
     */
    protected LoginTypeBean(Parcel in) {
        this.nickname = in.readString();
        this.type = in.readInt();
        this.userId = in.readInt();
    }

    public static final Parcelable.Creator<LoginTypeBean> CREATOR = new Parcelable.Creator<LoginTypeBean>() {
        @Override
        public LoginTypeBean createFromParcel(Parcel source) {
            return new LoginTypeBean(source);
        }

        @Override
        public LoginTypeBean[] newArray(int size) {
            return new LoginTypeBean[size];
        }
    };
}
