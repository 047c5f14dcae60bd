/*
 * Parcelable holder for a list of topic name strings, moved with Parcel's string-list helpers.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

public class TopicOnlyNameBean extends BaseBean implements Parcelable {

    public List<String>topicNames;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.topicNames);
    }

    public TopicOnlyNameBean() {
    }

    protected TopicOnlyNameBean(Parcel in) {
        // Produces a fresh ArrayList from the parcel, or null if the writer's list was null, so
        // callers must allow for a null topicNames.
        this.topicNames = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TopicOnlyNameBean> CREATOR = new Parcelable.Creator<TopicOnlyNameBean>() {
        @Override
        public TopicOnlyNameBean createFromParcel(Parcel source) {
            return new TopicOnlyNameBean(source);
        }

        @Override
        public TopicOnlyNameBean[] newArray(int size) {
            return new TopicOnlyNameBean[size];
        }
    };
}
