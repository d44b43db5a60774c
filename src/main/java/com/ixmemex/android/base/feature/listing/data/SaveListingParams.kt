/*
 * Builds the request body for saving a listing: the listing key plus a fixed list of email
 * notification flags, each under the keys below.
 */
package com.ixmemex.android.base.feature.listing.data

class SaveListingParams(private val listingKey: String) {

    private companion object {
        const val LISTING_KEY = "listingKey"
        private const val EMAIL_NOTIFICATION_FLAG_KEY = "SendEmailMileStoneFlags"
        private val DEFAULT_EMAIL_NOTIFICATION_FLAG = listOf(3, 5, 6)
    }

    fun toMap():Map<String, Any> = hashMapOf(
        LISTING_KEY to listingKey, EMAIL_NOTIFICATION_FLAG_KEY to DEFAULT_EMAIL_NOTIFICATION_FLAG
    )

}
