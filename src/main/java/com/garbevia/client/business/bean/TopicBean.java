/*
 * Topic data that can pass through a Parcel. writeToParcel writes all seven fields, and CREATOR
 * rebuilds a TopicBean from them through the protected constructor, which reads them in the same
 * order.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

/**
 * One topic, as shown in the hot-topic rows, the followed-topic list and the topic page.
 */
public class TopicBean extends BaseBean implements Parcelable {

    public int id;

    public String name;

    public String intro;

    public String background;

    public int followCount;

    public int discussCount;

    public boolean followed;

    public TopicBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor reads the fields back in this order; followed travels as a byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.intro);
        dest.writeString(this.background);
        dest.writeInt(this.followCount);
        dest.writeInt(this.discussCount);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
    }

    /**
     * The reads must follow writeToParcel's order, since reading an int where a string was written
     * misplaces every later field.
     */
    protected TopicBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.intro = in.readString();
        this.background = in.readString();
        this.followCount = in.readInt();
        this.discussCount = in.readInt();
        // Any non-zero byte reads back as true.
        this.followed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TopicBean> CREATOR = new Parcelable.Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            // Returns an array of nulls of the asked size, for the Parcel to fill.
            return new TopicBean[size];
        }
    };
}
