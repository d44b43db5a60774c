/*
 * Zero-argument callback that, when the listing has a location, stores it as the view model's
 * origin and starts the commute time fetch.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.listingdetail.DetailedListing
import kotlin.jvm.internal.Lambda

internal class CommuteTimeLambda(
    private val detailedListing: DetailedListing,
    private val viewModel: ListingDetailViewModel
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The location is read when the callback runs, not when it is built; if it is null,
        // nothing is assigned or fetched. Latitude 40.7 and longitude -74.0 give "40.7,-74.0".
        detailedListing.location?.let { location ->
            viewModel.originLocation = "${location.latitude},${location.longitude}"
            // Runs only after originLocation has been assigned.
            viewModel.fetchCommuteTimeDetails()
        }
    }
}
