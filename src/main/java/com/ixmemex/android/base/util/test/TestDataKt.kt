/*
 * Shared fixtures for tests: constants for users, keys, coordinates, addresses and image URLs, a
 * few objects built from them, and a factory for listing responses. getValidListingResponse fills
 * every field from these constants by default, so a test names only the fields it wants to change.
 * The top-level objects are single instances that every caller reuses.
 */
package com.ixmemex.android.base.util.test

import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.feature.UserContactDetails
import com.ixmemex.android.base.feature.listing.data.ListingResponse
import com.ixmemex.android.base.feature.listing.data.Media
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryParams
import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.feature.search.SearchSuggestionSubType
import com.ixmemex.android.base.feature.search.SearchSuggestionType
import com.ixmemex.android.base.feature.search.presentation.filter.ListingStatus
import com.ixmemex.android.base.feature.search.presentation.filter.PropertyTypeId

/**
 * Test data
 */
const val INVALID_SAVED_PROP_KEY = "4"
/**
 * Must stay a numeric string, because getValidListingResponse calls toLong() on it for the default
 * savedPropertyKey, which gives 456456456L. A non-numeric value would throw NumberFormatException
 * when the factory runs.
 */
const val VALID_SAVED_PROP_KEY = "456456456"

const val INVALID_LISTING_KEY = "234"
const val VALID_LISTING_KEY = "234272949"

const val VALID_USER_FIRST_NAME = "James"
const val VALID_USER_LAST_NAME = "Bond"
const val VALID_USER_EMAIL = "android.tester@mail.example"
const val VALID_USER_PHONE = "9999900000"
const val VALID_PASSWORD = "Password12345!"

const val VALID_MLS_NUMBER = "4869486"

const val VALID_SOCIAL_MEDIA_TYPE_ID_FACEBOOK = 1

const val VALID_AUTH_TOKEN = "54698535083208048203q0-492-5-34-96-90349059"

const val VALID_LATITUDE_1 = 45.7
const val VALID_LONGITUDE_1 = 23.7

const val VALID_LATITUDE_2 = 1.4
const val VALID_LONGITUDE_2 = 56.0

const val VALID_ADDRESS_LINE_1 = "100 Sample Road"
const val VALID_CITY = "Malibu"
const val VALID_STATE = "CA"
const val VALID_POSTAL_CODE = "90265"

const val VALID_VERSION_CODE = 301L
const val VALID_VERSION_NAME = "3.0.1"

const val VALID_IMAGE_URL_1 = "https://cdn.listings.example/ListingImages/cacdar/images/0/0/18312584.jpg?md=63659889420"
const val VALID_IMAGE_URL_2 = "https://cdn.listings.example/ListingImages/cacdar/addl_picts/0/0/18312584-1.jpg?cd=63659756280"
const val VALID_IMAGE_URL_3 = "https://cdn.listings.example/ListingImages/cacdar/addl_picts/0/0/18312584-2.jpg?cd=63659756280"


/**
 * Built from the VALID_USER constants, so tests can compare its fields against those constants.
 */
val VALID_USER_CONTACT_DETAILS =
    UserContactDetails(VALID_USER_FIRST_NAME, VALID_USER_LAST_NAME, VALID_USER_EMAIL, VALID_USER_PHONE)

/**
 * Uses the first latitude/longitude pair, 45.7 and 23.7, which is also the default position in
 * getValidListingResponse, so the location and the default listing agree.
 */
val VALID_LOCATION = LocationCoordinate(VALID_LATITUDE_1, VALID_LONGITUDE_1)

val SEARCH_SUGGESTION_ITEM_1 =
    SearchSuggestion("Rochester", SearchSuggestionType.CITY, SearchSuggestionSubType.OTHERS, null, "NY", null, null, listOf("123"), "US")
val SEARCH_SUGGESTION_ITEM_2 =
    SearchSuggestion("Rockford", SearchSuggestionType.NEIGHBORHOOD, SearchSuggestionSubType.OTHERS, "Rockford", "MI", "1118841", null, listOf("123"), "US")
val SEARCH_SUGGESTION_ITEM_3 =
    SearchSuggestion("123 Avenue", SearchSuggestionType.ADDRESS, SearchSuggestionSubType.OTHERS, null, "MN", null, null, listOf("123"), "US")

/**
 * An ArrayList rather than a read-only list; as a top-level val it is one mutable instance shared
 * by every test in the process.
 */
val STATUS_ARRAY = arrayListOf(
    ListingStatus.FOR_SALE,
    ListingStatus.CONTINGENT,
    ListingStatus.PENDING,
    ListingStatus.SOLD
)

val PROPERTY_TYPE_ARRAY = arrayListOf(
    PropertyTypeId.MULTI_FAMILY,
    PropertyTypeId.TOWN_HOME
)

val PRICE_HISTORY_TEST_PARAMS = PriceHistoryParams("7 Sydney", "92656")

/**
 * The arguments are passed to ListingResponse by position, so the parameter order here must match
 * that constructor. Every parameter has a default, so a call such as
 * getValidListingResponse(closePrice = 1000000) changes only that field. bathroomsTotal is a
 * String, so its default is "3", while bedroomsTotal is the Int 3.
 */
fun getValidListingResponse(
    listingKey: String = VALID_LISTING_KEY,
    listingId: String = VALID_MLS_NUMBER,
    noImageUrl: String = VALID_IMAGE_URL_1,
    buildingArea: Int? = 1806,
    bedroomsTotal: Int? = 3,
    bathroomsTotal: String? = "3",
    bathroomsText: String? = null,
    photos: List<Media>? = listOf(
        Media(VALID_IMAGE_URL_2),
        Media(VALID_IMAGE_URL_3)
    ),
    savedPropertyKey: Long? = VALID_SAVED_PROP_KEY.toLong(),
    openHouseStartTimestamp: String? = "2018-10-22T09:34:56",
    mlsStatus: String? = "New Listing",
    standardStatus: String? = "Active",
    listPrice: Int? = 1095000,
    closePrice: Int? = null,
    unstructuredAddress: String? = VALID_ADDRESS_LINE_1,
    city: String? = VALID_CITY,
    stateOrProvince: String? = VALID_STATE,
    postalCode: String? = VALID_POSTAL_CODE,
    latitude: Double? = VALID_LATITUDE_1,
    longitude: Double? = VALID_LONGITUDE_1
) = ListingResponse(
    listingKey,
    listingId,
    noImageUrl,
    buildingArea,
    bedroomsTotal,
    bathroomsTotal,
    bathroomsText,
    photos,
    savedPropertyKey,
    openHouseStartTimestamp,
    mlsStatus,
    standardStatus,
    listPrice,
    closePrice,
    unstructuredAddress,
    city,
    stateOrProvince,
    postalCode,
    latitude,
    longitude
)
