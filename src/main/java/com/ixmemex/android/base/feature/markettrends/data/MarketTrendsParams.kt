/*
 * Request body naming the city and state to fetch trends for.
 */
package com.ixmemex.android.base.feature.markettrends.data

data class MarketTrendsParams (
    var city: String,
    var state: String
)
