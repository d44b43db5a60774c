/*
 * Defines a closed set of navigation targets for a listing detail view. Each subclass names one
 * destination, and those with properties carry what it needs, such as a listing key, URL or map
 * info; because the class is sealed, a when over it can be exhaustive.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.ExpandedMapInfo
import com.ixmemex.android.base.feature.StreetViewDetails
import com.ixmemex.android.base.feature.commute.CommuteInfo

sealed class ListingDetailRouter {

    class ExitListingDetailView: ListingDetailRouter()

    class OpenLegalDisclosureScreen: ListingDetailRouter()

    data class OpenExpanedMapScreen(val expandedMapInfo: ExpandedMapInfo): ListingDetailRouter()

    class OpenVirtualTourScreen: ListingDetailRouter()

    data class GoToStreetView(val streetViewDetails:StreetViewDetails): ListingDetailRouter()

    data class GoToAddCommuteLocation(val comuteInfo:CommuteInfo): ListingDetailRouter()

    data class OpenGetPriceAlertsScreen(val listingKey: String): ListingDetailRouter()

    class OpenLoginScreenToGetPriceAlerts: ListingDetailRouter()

    /**
     * Unlike its data-class siblings, this is a plain class, so two instances with equal fields
     * are not equal.
     */
    class OpenContactAgentScreen(
        val listingKey: String,
        val address: List<String>
    ): ListingDetailRouter()

    data class OpenMortgageCalcScreen(val url: String): ListingDetailRouter()

    /**
     * Callers must pass imageUrls, listingKey, listingCourtesy and canShowCourtesy; currentIndex
     * defaults to null.
     */
    data class OpenImageFullScreen(
        val imageUrls: List<String>,
        val currentIndex: Int? = null,
        val shareURL: String? = "",
        val listingKey: String,
        val listingCourtesy: String?,
        val canShowCourtesy: Int
    ): ListingDetailRouter()

    class OpenLoginScreenToSaveListing: ListingDetailRouter()

    data class OpenShareContentScreen(val shareUrl: String): ListingDetailRouter()
}
