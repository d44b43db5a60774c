package com.ixmemex.android.base.feature.markettrends.data

import com.ixmemex.android.base.util.error.Failure

/**
 * Resembles failures that could happen while fetching market trends.
 *
 */
sealed class MarketTrendsFailure private constructor() {
    /**
     * Returned by MarketTrendsRepository when the endpoint answers HTTP 404.
     */
    class MarketTrendsNotFound : Failure.FeatureFailure()
}
