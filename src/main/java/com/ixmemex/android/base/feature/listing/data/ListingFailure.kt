/*
 * Groups a singleton not-found error that extends Failure.FeatureFailure, not ListingFailure.
 */
package com.ixmemex.android.base.feature.listing.data

import com.ixmemex.android.base.util.error.Failure

sealed class ListingFailure {
    object ListingNotFound : Failure.FeatureFailure()
}
