/*
 * Navigation targets the public record screen can emit; the sealed hierarchy makes a when over
 * them exhaustive. Targets without arguments are plain classes, so two instances are never equal,
 * while targets carrying data compare by value.
 */
package com.ixmemex.android.publicrecord.presentation

import com.ixmemex.android.base.feature.StreetViewDetails
import com.ixmemex.android.base.feature.commute.CommuteInfo

internal sealed class PublicRecordRouter {
    class GoToRefinance: PublicRecordRouter()
    class OpenLoginScreenToRequestValuation: PublicRecordRouter()
    data class GoToRequestValuation(val propertyId: String, val propertyAddress: String): PublicRecordRouter()
    data class GoToAddCommuteLocation(val comuteInfo: CommuteInfo): PublicRecordRouter()
    data class GoToStreetView(val streetViewDetails: StreetViewDetails): PublicRecordRouter()
}
