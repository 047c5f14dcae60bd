/*
 * Wraps a list of TopicBean objects as a Parcelable, writing it with writeTypedList and rebuilding
 * it through TopicBean.CREATOR in the Parcel constructor.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class FollowedTopicBean extends BaseBean implements Parcelable {

    public List<TopicBean> topics;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class names, so the reader must already know the element type,
        // and the matching TopicBean.CREATOR supplies it.
        dest.writeTypedList(this.topics);
    }

    public FollowedTopicBean() {
    }

    protected FollowedTopicBean(Parcel in) {
        this.topics = in.createTypedArrayList(TopicBean.CREATOR);
    }

    public static final Parcelable.Creator<FollowedTopicBean> CREATOR = new Parcelable.Creator<FollowedTopicBean>() {
        @Override
        public FollowedTopicBean createFromParcel(Parcel source) {
            return new FollowedTopicBean(source);
        }

        @Override
        public FollowedTopicBean[] newArray(int size) {
            return new FollowedTopicBean[size];
        }
    };
}
