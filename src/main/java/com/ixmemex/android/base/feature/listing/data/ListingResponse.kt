/*
 * Holds one property listing as Gson decodes it from JSON, with two fields renamed through
 * SerializedName, and turns it into the app's Listing model. toListing gathers every derived value
 * and passes them in order into the Listing constructor. Those values include the status type,
 * address lines, image URLs, saved key, open-house date, price, counts and location. Status
 * strings are compared case-insensitively against the companion constants. The Sold and Closed
 * tags therefore drive both the price choice and the status classification.
 */
package com.ixmemex.android.base.feature.listing.data

import com.google.gson.annotations.SerializedName
import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.feature.listing.Listing
import com.ixmemex.android.base.feature.listing.ListingStatusType
import com.ixmemex.android.base.util.extension.mergeIntoString
import com.ixmemex.android.base.util.extension.toDate
import com.ixmemex.android.base.util.extension.toNullableString
import java.util.Date

class ListingResponse(
    val listingKey: String,
    val listingId: String?,
    @SerializedName("imageFilePath")
    val noImageUrl: String?,
    @SerializedName("buildingAreaTotal")
    val buildingArea: Int? = null,
    private val bedroomsTotal: Int? = null,
    private val bathroomsTotal: String? = null,
    private val bathroomsText: String? = null,
    private val photos: List<Media>? = null,
    private val savedPropertyKey: Long? = null,
    private val openHouseStartTimestamp: String? = null,
    private val mlsStatus: String? = null,
    private val standardStatus: String? = null,
    private val listPrice: Int? = null,
    private val closePrice: Int? = null,
    private val unstructuredAddress: String? = null,
    private val city: String? = null,
    private val stateOrProvince: String? = null,
    private val postalCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    private val closeDate: String? = null,
    private val originatingSystemName: String? = null,
    private val virtualTourLoadedFlg: Boolean = false,
    private val listingSourceId: Int? = null,
    private val brImageUrl: String? = null,
    private val courtesyText: String? = null,
    private val mlsStatusTypeDisplay: String? = null
) {
    /**
     * Returns each photo's mediaUrl in the order received. A null or empty photos list gives an
     * empty list, never null.
     */
    fun getImageUrls(): List<String> {
        val resultImageUrls = mutableListOf<String>()
        photos?.isNotEmpty()?.let {
            photos.mapTo(resultImageUrls) {
                it.mediaUrl
            }
        }
        return resultImageUrls
    }

    /**
     * A key that is null, zero or negative becomes null. For example, 123 gives "123" and 0 gives
     * null.
     */
    fun getSavedPropKey() = savedPropertyKey?.let {
        if (it > 0) it.toString() else null
    }

    /**
     * Null when no timestamp was sent or when it exactly equals the placeholder constant. Any
     * other value is parsed by toDate.
     */
    val openHouseDate
        get() = openHouseStartTimestamp?.let {
            if (it != LISTING_OPEN_HOUSE_DEFAULT_TIMESTAMP) {
                it.toDate()
            } else null
        }

    /**
     * Passes a null closeDate straight through as null.
     */
    fun getCloseDate(): Date? = closeDate?.toDate()

    /**
     * Returns an empty string in place of null, so Listing gets a non-null value.
     */
    fun getOriginatingSystemName(): String = originatingSystemName ?: ""

    /**
     * When mlsStatus is Closed or Sold in any letter case, closePrice is used, and 0 stands in if
     * it is missing. Any other status, including a null mlsStatus, uses listPrice, which can be
     * null. For example, "sold" with no closePrice gives 0, and "Active" with listPrice 250000
     * gives 250000.
     */
    val price: Int?
        get() {
            return if (mlsStatus.equals(LISTING_STATUS_CLOSED_TAG, ignoreCase = true) || mlsStatus.equals(LISTING_STATUS_SOLD_TAG, ignoreCase = true)) {
                closePrice ?: 0
            } else {
                listPrice
            }
        }

    /**
     * Builds at most two lines: the street line first when it is not blank, then city, state and
     * postal code combined by mergeIntoString when that result is not blank. index points to the
     * next free slot, so the city line lands at position 0 when there is no street line.
     */
    fun getAddressLines() : List<String> {
        var index = 0
        val addressLines = mutableListOf<String>()
        unstructuredAddress?.let {
            if (!it.isBlank()) {
                addressLines.add(index++, it)
            }
        }
        val cityLine = listOf(city, stateOrProvince, postalCode).mergeIntoString()
        if (cityLine.isNotBlank()) {
            addressLines.add(index, cityLine)
        }
        return addressLines
    }

    /**
     * standardStatus wins over mlsStatus when both are present. A null or unknown status matches
     * no branch and yields OTHERS. For example, "under contract" gives PENDING and "Fell Through"
     * gives SOLD.
     */
    fun getListingStatusType(): ListingStatusType {
        val statusText = standardStatus ?: mlsStatus
        return when {
            statusText.equals(LISTING_STATUS_NEW_LISTING_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_LISTING_TRANSFER_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_ACTIVE_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_CONTINGENT_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_ACTIVE_CONTINGENT_TAG, ignoreCase = true) -> ListingStatusType.FOR_SALE
            statusText.equals(LISTING_STATUS_SOLD_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_CLOSED_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_ZAPPED_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_RENTED_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_EXPIRED_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_OFF_MARKET_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_FELL_THROUGH_TAG, ignoreCase = true) -> ListingStatusType.SOLD
            statusText.equals(LISTING_STATUS_PENDING_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_UNDER_CONTRACT_TAG, ignoreCase = true) -> ListingStatusType.PENDING
            statusText.equals(LISTING_STATUS_BACKUP_OFFERS_TAG, ignoreCase = true)
                    || statusText.equals(LISTING_STATUS_SHOW_FOR_BACKUP_TAG, ignoreCase = true) -> ListingStatusType.BACKUP_OFFERS
            else -> ListingStatusType.OTHERS
        }

    }

    /**
     * Reads only mlsStatus, so this can be true even when the status type was derived from a
     * different standardStatus.
     */
    val newStatus : Boolean
        get() = mlsStatus.equals(LISTING_STATUS_NEW_LISTING_TAG, ignoreCase = true)

    fun getBedsCount() = bedroomsTotal.toNullableString()

    /**
     * bathroomsTotal is preferred, and bathroomsText is used only when the total is null.
     */
    fun getBathsCount() = (bathroomsTotal ?: bathroomsText).toNullableString()

    /**
     * Needs both coordinates; if either is missing the result is null.
     */
    fun getLocation(): LocationCoordinate? = if (latitude != null && longitude != null) {
        LocationCoordinate(latitude, longitude)
    } else null

    /**
     * Arguments are passed by position, so their order must match Listing's constructor. Where
     * neighbouring types coincide, a swap would compile but put values in the wrong fields.
     */
    fun toListing() = Listing(
        listingKey,
        listingId,
        getListingStatusType(),
        newStatus,
        getAddressLines(),
        noImageUrl,
        getImageUrls(),
        getSavedPropKey(),
        openHouseDate,
        price,
        getBedsCount(),
        getBathsCount(),
        buildingArea,
        getLocation(),
        getCloseDate(),
        getOriginatingSystemName(),
        virtualTourLoadedFlg,
        listingSourceId,
        brImageUrl,
        courtesyText,
        mlsStatusTypeDisplay
    )

    companion object {
        // Compared by exact string equality in openHouseDate, so a differently formatted
        // placeholder would be parsed as a real date.
        const val LISTING_OPEN_HOUSE_DEFAULT_TIMESTAMP = "0001-01-01T00:00:00"

        /* BE may send any of the status type tags for UI to map to corresponding status */
        const val LISTING_STATUS_NEW_LISTING_TAG = "New Listing"
        const val LISTING_STATUS_LISTING_TRANSFER_TAG = "Listing Transfer"
        const val LISTING_STATUS_ACTIVE_TAG = "Active"
        const val LISTING_STATUS_CONTINGENT_TAG = "Contingent"
        const val LISTING_STATUS_ACTIVE_CONTINGENT_TAG = "ActiveContingent"

        const val LISTING_STATUS_PENDING_TAG = "Pending"
        const val LISTING_STATUS_UNDER_CONTRACT_TAG = "Under Contract"

        const val LISTING_STATUS_SHOW_FOR_BACKUP_TAG = "Show for Backup"
        const val LISTING_STATUS_BACKUP_OFFERS_TAG = "Backup Offers"

        const val LISTING_STATUS_SOLD_TAG = "Sold"
        const val LISTING_STATUS_CLOSED_TAG = "Closed"
        const val LISTING_STATUS_ZAPPED_TAG = "Zapped"
        const val LISTING_STATUS_RENTED_TAG = "Rented"
        const val LISTING_STATUS_EXPIRED_TAG = "Expired"
        const val LISTING_STATUS_OFF_MARKET_TAG = "Off Market"
        const val LISTING_STATUS_FELL_THROUGH_TAG = "Fell Through"
    }
}
