/*
 * Holds a list of category strings and makes it Parcelable, so the list can pass between Android
 * components as one string list.
 */
package com.garbevia.client.business.bean

import android.os.Parcel
import android.os.Parcelable

import com.garbevia.client.framework.mvvm.BaseBean

data class WordCategoryBean(
        var categorys: ArrayList<String>
) : BaseBean(), Parcelable {
    /**
     * createStringArrayList already yields an ArrayList, which matches the property type; the !!
     * throws if the parcel gives back null there.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(categorys)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordCategoryBean> {
        override fun createFromParcel(parcel: Parcel): WordCategoryBean {
            return WordCategoryBean(parcel)
        }

        override fun newArray(size: Int): Array<WordCategoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
