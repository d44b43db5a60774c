/*
 * Turns a raw listing response, where nearly every field may be null, into the DetailedListing
 * model used by the listing detail screen. toDetailedListing is the only public entry point, and
 * its private helpers each build one derived field from the constructor properties. Date strings
 * become dates through toDate. Address parts become display lines and a share link. Status strings
 * become a ListingStatusType.
 */
package com.ixmemex.android.listingdetail.data

import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.feature.listing.ListingStatusType
import com.ixmemex.android.base.util.extension.toDate
import com.ixmemex.android.base.util.extension.toNullableString
import com.ixmemex.android.listingdetail.DateTimePeriod
import com.ixmemex.android.listingdetail.DetailedListing

/**
 * Only listingKey is required. Every other property defaults to null, so a response with fields
 * missing can still be built.
 */
data class DetailedListingResponse(
    val listingKey: String,
    val mlsStatus: String? = null,
    val standardStatus: String? = null,
    val openHouseStartTimestamp: String? = null,
    val savedPropertyKey: Long? = null,
    val imageFilePath: String? = null,
    val photos: List<Media>? = null,
    val closePrice: Int? = null,
    val listPrice: Int? = null,
    val unstructuredAddress: String? = null,
    val city: String? = null,
    val stateOrProvince: String? = null,
    val postalCode: String? = null,
    val bedroomsTotal: Int? = null,
    val bathroomsTotal: String? = null,
    val bathroomsText: String? = null,
    val buildingAreaTotal: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val mortgageCalculatorUrl: String? = null,
    val openHouseStopTimestamp: String? = null,
    val openHouse2StartTimestamp: String? = null,
    val openHouse2StopTimestamp: String? = null,
    val publicRemarks: String? = null,
    val fieldData: ListingDataResponse? = null,
    val lotSizeAcres: Double? = null,
    val listOfficeName: String? = null,
    val idxDisclaimer: String? = null,
    val closeDate: String? = null,
    val virtualTourUrl: String? = null,
    val originatingSystemName: String? = null,
    val daysOnSite: String? = null,
    val daysOnMarket: String? = null,
    val pageHits: String? = null,
    val favouredCount: String? = null,
    val listingSourceId: Int? = null,
    val brImageUrl: String? = null,
    val courtesyText: String? = null,
    val listingSourceLastUpdated: String? = null,
    val municipality: String? = null,
    val mlsStatusTypeDisplay: String? = null
) {
    // Most fields are copied over as they are. Descriptions, courtesy text and the bedroom count
    // are renamed or turned into strings, and every other value comes from a helper below.
    fun toDetailedListing() = DetailedListing(
        description = publicRemarks,
        listingData = fieldData?.toListingData(),
        noImageUrl = imageFilePath,
        imageUrls = imageUrls(),
        savedListingKey = savedPropKey(),
        openHouseDateTimePeriods = openHouseTimings(),
        mortgageCalcUrl = mortgageCalculatorUrl,
        price = price(),
        addressLines = addressLines(),
        city = city,
        stateOrProvince = stateOrProvince,
        listingStatusType = listingStatusType(),
        isNew = newStatus(),
        bedsCount = bedroomsTotal.toNullableString(),
        bathsCount = bathroomCount(),
        buildingArea = buildingAreaTotal,
        lotSize = lotSizeAcres,
        location = location(),
        courtesyMsg = listOfficeName,
        disclaimerHtml = idxDisclaimer,
        shareUrl = shareUrl(),
        remString = "",
        postalCode = postalCode,
        closeDate = closeDateValue(),
        virtualTourUrl = virtualTourUrl,
        originatingSystemName = origSystemName(),
        daysOnSite = daysOnSite,
        daysOnMarket = daysOnMarket,
        pageHits = pageHits,
        favouredCount = favouredCount,
        listingSourceId = listingSourceId,
        brImageUrl = brImageUrl,
        courtesyText = courtesyText,
        listingSourceLastUpdated = listingSourceLastUpdatedValue(),
        municipality = municipality,
        mlsStatusTypeDisplay = mlsStatusTypeDisplay,
    )

    // If there are no photos, this returns an empty list rather than null.
    private fun imageUrls() = photos.orEmpty().map { it.mediaUrl }

    // A key of zero or below counts as not saved. For example, 0 gives null and 42 gives "42".
    private fun savedPropKey() =
        savedPropertyKey?.takeIf { it > 0 }?.toString()

    private fun closeDateValue() = closeDate?.toDate()

    private fun listingSourceLastUpdatedValue() = listingSourceLastUpdated?.toDate()

    private fun origSystemName() = originatingSystemName ?: ""

    // A period is added only when both its start and its stop are present, so the list holds zero,
    // one or two entries. The index counter keeps the first open house ahead of the second. If
    // only the second is present, it goes in at index 0.
    private fun openHouseTimings() = mutableListOf<DateTimePeriod>().apply {
        var index = 0
        if (openHouseStartTimestamp != null && openHouseStopTimestamp != null) {
            add(
                index++,
                DateTimePeriod(
                    openHouseStartTimestamp.toDate(),
                    openHouseStopTimestamp.toDate()
                )
            )
        }
        if (openHouse2StartTimestamp != null && openHouse2StopTimestamp != null) {
            add(
                index,
                DateTimePeriod(
                    openHouse2StartTimestamp.toDate(),
                    openHouse2StopTimestamp.toDate()
                )
            )
        }
    }

    // Only mlsStatus is checked here, not standardStatus, and case is ignored. "sold" gives
    // closePrice. A null mlsStatus compares unequal to both names, so it falls back to listPrice.
    private fun price() = if (mlsStatus.equals("Closed", true) ||
                              mlsStatus.equals("Sold", true)
    ) closePrice else listPrice

    // bathroomsTotal wins, and bathroomsText is used only when the total is null.
    private fun bathroomCount() = (bathroomsTotal ?: bathroomsText).toNullableString()

    // This builds at most two lines: the street address, then a "city, state postal" line.
    private fun addressLines() = mutableListOf<String>().apply {
        var index = 0

        if (!unstructuredAddress.isNullOrBlank()) {
            add(index++, unstructuredAddress)
        }

        StringBuilder().apply {
            append(
                when {
                    // The city gets its ", " separator only when a state or postal code follows.
                    // For example, "Austin" with a blank state and postal "78701" gives "Austin,
                    // 78701".
                    city.isNullOrBlank() -> ""
                    stateOrProvince.isNullOrBlank() ->
                        if (postalCode.isNullOrBlank()) "" else "$city, "
                    else -> "$city, "
                }
            )

            append(
                when {
                    stateOrProvince.isNullOrBlank() -> ""
                    // A state with no postal code after it gets no trailing space, so "Austin, TX"
                    // has no dangling blank.
                    postalCode.isNullOrBlank() -> "$stateOrProvince"
                    else -> "$stateOrProvince "
                }
            )

            append(postalCode.orEmpty())
        }.toString().let { line ->
            if (line.isNotBlank()) {
                add(index, line)
            }
        }
    }

    // Status names are matched case-insensitively; standardStatus takes precedence over mlsStatus
    private fun listingStatusType(): ListingStatusType? {
        val status = standardStatus ?: mlsStatus
        // Lists are checked in order with case ignored, so "active" maps to FOR_SALE. A null
        // status or one not in any list gives null.
        return when {
            listOf(
                "New Listing",
                "Listing Transfer",
                "Active",
                "Contingent",
                "ActiveContingent"
            ).any { status.equals(it, true) } -> ListingStatusType.FOR_SALE
            listOf(
                "Closed",
                "Rented",
                "Expired",
                "Fell Through",
                "Off Market",
                "Zapped",
                "Sold"
            ).any { status.equals(it, true) } -> ListingStatusType.SOLD
            listOf(
                "Under Contract",
                "Pending"
            ).any { status.equals(it, true) } -> ListingStatusType.PENDING
            listOf(
                "Backup Offers",
                "Show for Backup"
            ).any { status.equals(it, true) } -> ListingStatusType.BACKUP_OFFERS
            else -> null
        }
    }

    // Only mlsStatus decides this flag, even when standardStatus is present.
    private fun newStatus() = mlsStatus.equals("New Listing", true)

    // A coordinate needs both values; if either one is missing, there is no location.
    private fun location() =
        if (latitude != null && longitude != null) LocationCoordinate(latitude, longitude)
        else null

    // Each non-blank address part is followed by a hyphen, and listingKey comes last. The regex
    // steps then drop every character except letters, digits, spaces, hyphens and apostrophes. For
    // example, "12 Oak St.", "Austin", "TX" and key "K1" give "12-Oak-St-Austin-TX-K1".
    private fun shareUrl(): String = StringBuilder().apply {
        if (!unstructuredAddress.isNullOrBlank()) {
            append("$unstructuredAddress-")
        }
        if (!city.isNullOrBlank()) {
            append("$city-")
        }
        if (!stateOrProvince.isNullOrBlank()) {
            append("$stateOrProvince-")
        }
        if (!postalCode.isNullOrBlank()) {
            append("$postalCode-")
        }
        append(listingKey)
    }.toString()
        .replace("[^a-zA-Z0-9 \\-']+".toRegex(), "")
        .replace(" +".toRegex(), "-")
        .replace("-+".toRegex(), "-")
        .let { "https://www.listings.example/homes-for-sale/$it" }
}
