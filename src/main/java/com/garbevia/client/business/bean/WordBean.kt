/*
 * Holds a mutable list of word strings and makes it Parcelable, so the list can travel between
 * Android components as one string list.
 */
package com.garbevia.client.business.bean

import android.os.Parcel
import android.os.Parcelable

import com.garbevia.client.framework.mvvm.BaseBean

data class WordBean(
        var words: MutableList<String>
) : BaseBean(), Parcelable {
    /**
     * Reads back the single string list that writeToParcel writes; the !! throws if that list
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(words)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordBean> {
        override fun createFromParcel(parcel: Parcel): WordBean {
            return WordBean(parcel)
        }

        override fun newArray(size: Int): Array<WordBean?> {
            return arrayOfNulls(size)
        }
    }
}
