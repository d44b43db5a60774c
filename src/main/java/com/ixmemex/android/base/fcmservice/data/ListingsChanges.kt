/*
 * Serializable change notice holding listing ids, an optional listing and a type code. Its getters
 * render the ids as text or as a string list and map the code to a PushNotificationType.
 */
package com.ixmemex.android.base.fcmservice.data

import com.google.gson.annotations.SerializedName
import com.ixmemex.android.base.feature.listing.data.ListingResponse
import java.io.Serializable

data class ListingsChanges(
        @SerializedName("ListingIds")
        val listingIds: List<Long>? = listOf(),
        val listingResponse: ListingResponse? = null,
        val type: Int? = 0
) : Serializable {
    val listingIdsByString: String
        get() {
            // Throws when listingIds is null; for example, [1, 2] gives "1, 2".
            return listingIds!!.joinToString()
        }

    /**
     * A null listingIds gives an empty list instead of throwing; for example, [7, 8] gives ["7",
     * "8"].
     */
    val listingIdsByArrayListString: ArrayList<String>
        get() {
            val listingIds = ArrayList<String>()
            if (this.listingIds != null) {
                for (ids in this.listingIds) {
                    listingIds.add(ids.toString())
                }
            }
            return listingIds
        }

    /**
     * Throws if type is null; the default 0 is passed through unchanged.
     */
    val listingType: PushNotificationType
        get() {
            return PushNotificationType.getNotificationType(type!!)
        }
}
