/*
 * Carries a banner's image and link through a Parcel, so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must use the same field order.
 */
package com.garbevia.client.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbevia.client.framework.mvvm.BaseBean;

/**
 * One home banner slide: the image shown and the link opened through SoQuRouter on a tap.
 */
public class HomeBanner extends BaseBean implements Parcelable {

    public String background;

    public String url;

    public HomeBanner() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes background, then url; the Parcel constructor reads them back in this order, and
        // either value may be null.
        dest.writeString(this.background);
        dest.writeString(this.url);
    }

    protected HomeBanner(Parcel in) {
        this.background = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<HomeBanner> CREATOR = new Parcelable.Creator<HomeBanner>() {
        @Override
        public HomeBanner createFromParcel(Parcel source) {
            return new HomeBanner(source);
        }

        @Override
        public HomeBanner[] newArray(int size) {
            return new HomeBanner[size];
        }
    };
}
