/*
 * Holds one saved commute (id, address, optional name, travel mode, rush-hour flag and travel
 * time) and makes it Parcelable so it can be passed between Android components. The secondary
 * constructor rebuilds an instance from a Parcel, and CREATOR exposes that constructor to the
 * framework.
 */
package com.ixmemex.android.base.feature.commute

import android.os.Parcel
import android.os.Parcelable

    data class CommuteInfo(
            var commuteid: String,
            var address: String,
            var name: String?,
            var travelmode: String,
            var isrushhour: Boolean,
            var timeBetweenPlace: String? = "--"
    ) : Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; any reordering on
         * either side would shift every later value.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString(),
                parcel.readString().toString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(commuteid)
            parcel.writeString(address)
            parcel.writeString(name)
            parcel.writeString(travelmode)
            // The Boolean is stored as a byte, 1 or 0, and read back as true for any non-zero
            // byte.
            parcel.writeByte(if (isrushhour) 1 else 0)
            parcel.writeString(timeBetweenPlace)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CommuteInfo> {
            override fun createFromParcel(parcel: Parcel): CommuteInfo {
                return CommuteInfo(parcel)
            }

            override fun newArray(size: Int): Array<CommuteInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
