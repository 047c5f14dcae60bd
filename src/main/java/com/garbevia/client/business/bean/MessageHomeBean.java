/*
 * Parcelable summary entry with ids, nickname, content, a type code, an int named notReadCount and
 * a reply user id. It only carries data; writeToParcel and the Parcel constructor share one fixed
 * field order.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

public class MessageHomeBean extends BaseBean implements Parcelable {

    public int id;
    public int userId;
    public String nickname;
    public String content;
    public int type;

    public int notReadCount;
    public int replyUserId;

    public MessageHomeBean(){}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.content);
        dest.writeInt(this.type);
        dest.writeInt(this.notReadCount);
        dest.writeInt(this.replyUserId);
    }

    /**
     * Reads the seven fields in write order: id, userId, nickname, content, type, notReadCount,
     * replyUserId. A new field must be added at the same position in both methods.
     */
    protected MessageHomeBean(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.nickname = in.readString();
        this.content = in.readString();
        this.type = in.readInt();
        this.notReadCount = in.readInt();
        this.replyUserId = in.readInt();
    }

    public static final Parcelable.Creator<MessageHomeBean> CREATOR = new Parcelable.Creator<MessageHomeBean>() {
        @Override
        public MessageHomeBean createFromParcel(Parcel source) {
            return new MessageHomeBean(source);
        }

        @Override
        public MessageHomeBean[] newArray(int size) {
            return new MessageHomeBean[size];
        }
    };
}
