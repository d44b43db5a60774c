/*
 * Declares a not-found feature failure for months-of-supply lookups.
 */
package com.ixmemex.android.base.feature.pricehistory.data

import com.ixmemex.android.base.util.error.Failure

sealed class MonthsOfSupplyFailure {
    class MonthsOfSupplyNotFound: Failure.FeatureFailure()
}
