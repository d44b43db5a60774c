/*
 * Holds the feature failure that the repository returns for an HTTP 404.
 */
package com.ixmemex.android.base.feature.nearbyschools.data

import com.ixmemex.android.base.util.error.Failure

sealed class NearbySchoolsFailure {
    class NearbySchoolsNotFound : Failure.FeatureFailure()
}
