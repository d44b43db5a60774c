/*
 * Mutable place record that Android can pass through a Parcel. The Parcel constructor, reached
 * through CREATOR, reads the fields back in writeToParcel's order.
 */
package com.ixmemex.android.base.feature

import android.os.Parcel
import android.os.Parcelable

data class StreetViewDetails(
    var propertyKey: String? = "",
    var address: String? = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Parcelable {

    // Reads the details in the order writeToParcel wrote them.
    constructor(parcel: Parcel) : this(
        propertyKey = parcel.readString(),
        address = parcel.readString(),
        latitude = parcel.readDouble(),
        longitude = parcel.readDouble()
    )

    /**
     * This order must match the constructor's reads, or the two strings and the two doubles come
     * back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(propertyKey)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    /**
     * Zero flags no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StreetViewDetails> {
        override fun createFromParcel(parcel: Parcel) = StreetViewDetails(parcel)
        override fun newArray(size: Int) = arrayOfNulls<StreetViewDetails>(size)
    }
}
