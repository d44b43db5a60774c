/*
 * Navigation targets the view model emits, each carrying its destination's id.
 */
package com.ixmemex.android.xomezoom.presentation

sealed class XomeZoomRouter {

    data class OpenPublicRecordActivity(val propertyId: String) : XomeZoomRouter()

    data class OpenListingDetailActivity(val listingKey: String) : XomeZoomRouter()
}
