/*
 * Serializable notification record whose fields default to empty, zero or false. Each read of
 * listingDetailsMap rebuilds a listing-id-to-change-types map from listingsChanges and stores it
 * in multipleChangesNotificationType.
 */
package com.ixmemex.android.base.fcmservice.data

import java.io.Serializable

data class NotificationsItem(
    val body: String? = "",
    val id: String? = "",
    var isRead: Boolean? = false,
    val listingImageUrl: String? = "",
    val listingsChanges: List<ListingsChanges>? = listOf(),
    val notificationSentDateInSeconds: Long? = 0,
    val subTitle: String? = "",
    val title: String? = "",
    var multipleChangesNotificationType: Map<String, List<String>> = mapOf()
) : Serializable{
    // Maps each listing id to its change types; a single-listing change is appended when it is the only entry so far.
    val listingDetailsMap: Map<String, List<String>> get() {

        val map: MutableMap<String, MutableList<String>> = mutableMapOf()
        listingsChanges?.forEach {
            if (it.listingIds?.size == 1) {
                val key = it.listingIds[0].toString()
                // Appending happens only while the map holds just this key. For example, changes
                // (A,5),(A,1) give {A:[5,1]}, but (B,3),(A,5),(A,1) leave A as [1], because the
                // map size is then 2.
                if (map.size == 1 && map.containsKey(key)) {
                    val changeList: MutableList<String> = map.getValue(key)
                    changeList.add(it.listingType.toString())
                    map[key] = changeList
                } else {
                    map[key] = mutableListOf(it.listingType.toString())
                }
            } else if (it.listingIds != null) {

                // Each id gets a fresh one-item list, replacing any types gathered for it earlier.
                it.listingIds.forEach { id ->
                    map[id.toString()] = mutableListOf(it.listingType.toString())
                }
            }
        }
        // Reading the property overwrites any value passed to the constructor.
        multipleChangesNotificationType = map
        return multipleChangesNotificationType
    }



}
