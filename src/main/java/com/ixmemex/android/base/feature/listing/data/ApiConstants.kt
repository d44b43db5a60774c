/*
 * Holds comma-separated field-name lists built at compile time from joined literals, so each is
 * one const string. The lists differ in scope, from a five-field subset up to a superset of the
 * search list, so the choice of constant sets how much data each listing carries.
 */
package com.ixmemex.android.base.feature.listing.data

/**
 * Constants used in API requests, like field lists.
 */
const val DEFAULT_LISTING_SEARCH_FIELDS = "listingKey,mlsStatus,standardStatus," +
        "openHouseStartTimestamp,savedPropertyKey,imageFilePath," +
        "photos,closePrice,listPrice,unstructuredAddress," +
        "city,stateOrProvince,postalCode,bedroomsTotal," +
        "bathroomsTotal,bathroomsText,buildingAreaTotal,latitude,longitude," +
        "closeDate,originatingSystemName,virtualTourLoadedFlg,listingSourceId," +
        "brImageUrl,courtesyText,mlsStatusTypeDisplay"

/**
 * Five fields only, all also in the search list: photo and attribution fields, with no address,
 * price or coordinates.
 */
const val LISTINGS_CLUSTERS_FIELDS = "photos,listingSourceId,brImageUrl,courtesyText,mlsStatusTypeDisplay"

/**
 * Superset of the search list that adds price history, agent and office contact details, unit and
 * property type, and days on market.
 */
const val DEFAULT_SAVED_LISTINGS_FIELDS = "priceHistoryItems,listingKey,listingId,bathroomsTotal," +
        "bedroomsTotal,buildingAreaTotal,buildingAreaUnits,city,closePrice,daysOnMarket," +
        "imageFilePath,latitude,listOfficeName,listPrice,longitude,mlsStatus," +
        "openHouseStartTimestamp,photosCount,postalCode,propertyType,savedPropertyKey," +
        "standardStatus,stateOrProvince,streetNumber,unitNumber,unstructuredAddress,listAor," +
        "bathroomsText,listAgentFirstName,listAgentLastName,listAgentFullName," +
        "listAgentPreferredPhone,listAgentPreferredPhoneExt,listOfficePhone,listingCourtesyOfMessage," +
        "listingSourceId,photos,closeDate,originatingSystemName," +
        "virtualTourLoadedFlg,mlsStatusTypeDisplay,courtesyText,brImageUrl"

/**
 * Single field name that also appears in both larger lists.
 */
const val SAVED_LISTING_KEY_FIELD = "savedPropertyKey"
