/*
 * Holds the feature failure that the repository returns on a 404 response.
 */
package com.ixmemex.android.base.feature.areastatistics.data

import com.ixmemex.android.base.util.error.Failure

sealed class AreaStatisticsFailure {
    class AreaStatisticsNotFound() : Failure.FeatureFailure()
}
