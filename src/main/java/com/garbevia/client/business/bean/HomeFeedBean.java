/*
 * Carries banners, hot tags, posts, topics with a topicIndex, and a page number, and passes them
 * between components as a Parcelable. Its constructor reads the fields in the order writeToParcel
 * wrote them.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedBean extends BaseBean implements Parcelable {

    public List<HomeBanner> banners;

    public List<String> hotTags;

    public List<PostBean> posts;

    //number of first layer image in hot topics
    public int topicIndex;

    public List<TopicBean> topics;

    public int page;

    public HomeFeedBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.banners);
        dest.writeStringList(this.hotTags);
        dest.writeTypedList(this.posts);
        dest.writeInt(this.topicIndex);
        // Topics go through writeList, which tags each element with its type, unlike the typed
        // lists above; the constructor must therefore use readList with TopicBean's class loader.
        dest.writeList(this.topics);
        dest.writeInt(this.page);
    }

    protected HomeFeedBean(Parcel in) {
        this.banners = in.createTypedArrayList(HomeBanner.CREATOR);
        this.hotTags = in.createStringArrayList();
        this.posts = in.createTypedArrayList(PostBean.CREATOR);
        this.topicIndex = in.readInt();
        // readList fills an existing list, so a new ArrayList is made first; a null topics list on
        // the writing side comes back as an empty list, not null.
        this.topics = new ArrayList<TopicBean>();
        in.readList(this.topics, TopicBean.class.getClassLoader());
        this.page = in.readInt();
    }

    public static final Parcelable.Creator<HomeFeedBean> CREATOR = new Parcelable.Creator<HomeFeedBean>() {
        @Override
        public HomeFeedBean createFromParcel(Parcel source) {
            return new HomeFeedBean(source);
        }

        @Override
        public HomeFeedBean[] newArray(int size) {
            return new HomeFeedBean[size];
        }
    };
}
