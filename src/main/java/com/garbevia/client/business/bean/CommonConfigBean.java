/*
 * Holds seven link strings (download, agreement, post, about, topic, secret and user), with
 * getDefaultConfig supplying fixed fallback values. It is Parcelable, writing and reading the
 * seven fields in one fixed order. toString serialises it to JSON through Gson.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.garbevia.client.framework.mvvm.BaseBean;

public class CommonConfigBean extends BaseBean implements Parcelable {

    private String download;
    private String agreement;
    private String post;
    private String about;
    private String topic;
    private String secret;
    private String user;

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Returns Gson's JSON of the fields, which leaves out null ones by default, so logging or
        // string concatenation shows the config values rather than an object identity.
        return new Gson().toJson(this);
    }

    public static final CommonConfigBean getDefaultConfig() {
        // A new object is built on each call, so changing one default does not affect later ones.
        // Only five fields are set, so post and user stay null in the default config.
        CommonConfigBean configBean = new CommonConfigBean();
        configBean.setAbout("http://web.example/about.html");
        configBean.setTopic("http://web.example/share/topic?name=");
        configBean.setAgreement("http://web.example/secret.html");
        configBean.setDownload("http://web.example/share/download");
        configBean.setSecret("http://web.example/secret.html");
        return configBean;
    }

    public CommonConfigBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.download);
        dest.writeString(this.agreement);
        dest.writeString(this.post);
        dest.writeString(this.about);
        dest.writeString(this.topic);
        dest.writeString(this.secret);
        dest.writeString(this.user);
    }

    /**
     * Reads mirror writeToParcel field for field, so a new field must be added at the same
     * position in both methods.
     */
    protected CommonConfigBean(Parcel in) {
        this.download = in.readString();
        this.agreement = in.readString();
        this.post = in.readString();
        this.about = in.readString();
        this.topic = in.readString();
        this.secret = in.readString();
        this.user = in.readString();
    }

    public static final Parcelable.Creator<CommonConfigBean> CREATOR = new Parcelable.Creator<CommonConfigBean>() {
        @Override
        public CommonConfigBean createFromParcel(Parcel source) {
            return new CommonConfigBean(source);
        }

        @Override
        public CommonConfigBean[] newArray(int size) {
            return new CommonConfigBean[size];
        }
    };
}
