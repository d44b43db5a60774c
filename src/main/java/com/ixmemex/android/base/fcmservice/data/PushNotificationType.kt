/*
 * Enum of push notification kinds, each carrying an integer code that getNotificationType maps
 * back to its entry.
 */
package com.ixmemex.android.base.fcmservice.data

enum class PushNotificationType(val notificationType: Int) {
    NewListing(1), OpenHouseChange(3), VirtualTour(4), PriceChange(5), StatusChange(6), PhotoAdded(7), ActivityReport(14);

    companion object{
      fun getNotificationType(id:Int): PushNotificationType {

        for (type in values()) {
          if (type.notificationType == id) return type
        }

        // Unknown codes, such as 2, fall back to NewListing.
        return NewListing
      }
    }
}
