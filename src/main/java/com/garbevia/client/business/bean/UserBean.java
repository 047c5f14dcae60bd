/*
 * Parcelable user record with profile data, counts, a followed int, an api token and a message
 * count. Only followed is observable: its @Bindable getter and notifying setter refresh bound
 * views, while the other fields are plain public fields. writeToParcel and the Parcel constructor
 * move all eleven fields in the same fixed order.
 */
package com.garbevia.client.business.bean;

import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.BR;
import com.garbevia.client.framework.mvvm.BaseBean;

public class UserBean extends BaseBean implements Parcelable {
    public String birthday;
    public int id;
    public String nickname;
    public String profilePicture;
    public int sex;
    public int active;
    public int fansCount;
    public int followCount;
    public int followed;
    public String apiToken;
    public int messageCount;

    public UserBean(){}

    @Bindable
    public int getFollowed() {
        return followed;
    }

    /**
     * Assigning followed directly skips notification; only this setter raises BR.followed so
     * bindings refresh.
     */
    public void setFollowed(int followed) {
        this.followed = followed;
        notifyPropertyChanged(BR.followed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.birthday);
        dest.writeInt(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.profilePicture);
        dest.writeInt(this.sex);
        dest.writeInt(this.active);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.followCount);
        dest.writeInt(this.followed);
        // apiToken is copied into the Parcel along with the profile fields, so whatever receives
        // the parcel gets it too.
        dest.writeString(this.apiToken);
        dest.writeInt(this.messageCount);
    }

    protected UserBean(Parcel in) {
        this.birthday = in.readString();
        this.id = in.readInt();
        this.nickname = in.readString();
        this.profilePicture = in.readString();
        this.sex = in.readInt();
        this.active = in.readInt();
        this.fansCount = in.readInt();
        this.followCount = in.readInt();
        this.followed = in.readInt();
        this.apiToken = in.readString();
        this.messageCount = in.readInt();
    }

    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
