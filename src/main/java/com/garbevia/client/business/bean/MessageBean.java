/*
 * Parcelable message record holding ids, nickname, picture, a type code, content, a status flag,
 * creation time, reply target, a url and source content. Its twelve fields are written by
 * writeToParcel and read back by the Parcel constructor in one fixed order. MessagesBean depends
 * on CREATOR to pass whole lists of these.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

public class MessageBean extends BaseBean implements Parcelable {
    public int id;
    public int userId;
    public String nickname;
    public String profilePicture;
    public int type;

    public String content;
    public boolean status;
    /**
     * Written with writeLong and read with readLong; the width must match at both ends or every
     * later field reads misaligned.
     */
    public long gmtCreate;
    public int replyUserId;
    public String replyNickname;
    public String url;
    public String sourceContent;

    public MessageBean(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.profilePicture);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        // The boolean goes out as a single byte, 1 or 0; the constructor maps any nonzero byte
        // back to true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeLong(this.gmtCreate);
        dest.writeInt(this.replyUserId);
        dest.writeString(this.replyNickname);
        dest.writeString(this.url);
        dest.writeString(this.sourceContent);
    }

    /**
     * Mirror of writeToParcel: reads must keep the same sequence and types, since Parcel fields
     * carry no names.
     */
    protected MessageBean(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.nickname = in.readString();
        this.profilePicture = in.readString();
        this.type = in.readInt();
        this.content = in.readString();
        this.status = in.readByte() != 0;
        this.gmtCreate = in.readLong();
        this.replyUserId = in.readInt();
        this.replyNickname = in.readString();
        this.url = in.readString();
        this.sourceContent = in.readString();
    }

    public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
