/*
 * Carries a list of StickerImageBean through a Parcel. It writes the list as one typed list, and
 * the parcel constructor reads it back with StickerImageBean.CREATOR.
 */
package com.garbevia.client.business.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.garbevia.client.framework.mvvm.BaseBean

@SuppressLint("ParcelCreator")
data class StickerImagesBean(var images: ArrayList<StickerImageBean>) : BaseBean(), Parcelable {
    /**
     * If createTypedArrayList returns null, the !! throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(StickerImageBean.CREATOR)!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeTypedList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR supplies the static field that Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<StickerImagesBean> {
        override fun createFromParcel(parcel: Parcel): StickerImagesBean {
            return StickerImagesBean(parcel)
        }

        override fun newArray(size: Int): Array<StickerImagesBean?> {
            return arrayOfNulls(size)
        }
    }
}
