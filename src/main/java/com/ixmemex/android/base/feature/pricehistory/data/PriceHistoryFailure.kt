/*
 * Declares the failure the repository returns when the price-history endpoint answers 404.
 */
package com.ixmemex.android.base.feature.pricehistory.data

import com.ixmemex.android.base.util.error.Failure

sealed class PriceHistoryFailure {
    class PriceHistoryNotFound: Failure.FeatureFailure()
}
