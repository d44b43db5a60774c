/*
 * Carries a listing's share details (address lines, status, price and link) and makes them
 * Parcelable so they can pass between Android components.
 */
package com.ixmemex.android.listingdetail

import android.os.Parcel
import android.os.Parcelable

data class ShareUrlContent(
    var addressLines: List<String>?,
    var listingStatusType: String?,
    var price: String?,
    var shareURL: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order alone
     * puts values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(addressLines)
        parcel.writeString(listingStatusType)
        parcel.writeString(price)
        parcel.writeString(shareURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls this creator to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShareUrlContent> {
        override fun createFromParcel(parcel: Parcel): ShareUrlContent {
            return ShareUrlContent(parcel)
        }

        override fun newArray(size: Int): Array<ShareUrlContent?> {
            return arrayOfNulls(size)
        }
    }

}
