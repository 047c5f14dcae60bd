package com.garbevia.client.business.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

/**
 * Reply of the login and user-info requests; SoQuAuth keeps it as JSON once signed in.
 */
public class LoginBean extends BaseBean implements Parcelable {

    public UserBean user;

    public LoginBean() {
    }

    /**
     * Form body posted to the feedback page so it knows the signed-in user: nickname, avatar and
     * the user id as openid, each url-encoded, e.g. "nickname=Tom&avatar=http%3A%2F%2F...&openid=42".
     */
    public byte[] getFeedbackAuth() {
        String body = "nickname=" + Uri.encode(user.nickname)
                + "&avatar=" + Uri.encode(user.profilePicture)
                + "&openid=" + user.id;
        return body.getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null user is recorded as such and reads back as null.
        dest.writeParcelable(this.user, flags);
    }

    protected LoginBean(Parcel in) {
        this.user = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LoginBean> CREATOR = new Parcelable.Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel source) {
            return new LoginBean(source);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };
}
