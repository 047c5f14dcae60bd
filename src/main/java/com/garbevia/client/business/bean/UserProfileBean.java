/*
 * Parcelable page of posts: a page number, a list of PostBean and a UserBean, parceled in that
 * order.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class UserProfileBean extends BaseBean implements Parcelable {

    public int page;
    public List<PostBean> posts;
    public UserBean user;


    public UserProfileBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page);
        // Posts are written element by element with PostBean's own writeToParcel and rebuilt with
        // PostBean.CREATOR; the user is nested with writeParcelable and read back with UserBean's
        // class loader.
        dest.writeTypedList(this.posts);
        dest.writeParcelable(this.user, flags);
    }

    protected UserProfileBean(Parcel in) {
        this.page = in.readInt();
        this.posts = in.createTypedArrayList(PostBean.CREATOR);
        this.user = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserProfileBean> CREATOR = new Parcelable.Creator<UserProfileBean>() {
        @Override
        public UserProfileBean createFromParcel(Parcel source) {
            return new UserProfileBean(source);
        }

        @Override
        public UserProfileBean[] newArray(int size) {
            return new UserProfileBean[size];
        }
    };
}
