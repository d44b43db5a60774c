/*
 * Market trends payload for one location: eight metrics, each a MarketTrendValue, plus street
 * address, city and state fields. Every field is nullable, so a key missing from the JSON leaves
 * that field null, and consumers must check each one before use.
 */
package com.ixmemex.android.base.feature.markettrends.data

import com.google.gson.annotations.SerializedName

data class MarketTrendsResponse(
    @SerializedName("propertiesSold")
    val propertiesSold: MarketTrendValue?,
    @SerializedName("medianSoldPrice")
    val medianSoldPrice: MarketTrendValue?,
    @SerializedName("propertiesForSale")
    val propertiesForSale: MarketTrendValue?,
    @SerializedName("medianListPrice")
    val medianListPrice: MarketTrendValue?,
    @SerializedName("daysOnSite")
    val daysOnSite: MarketTrendValue?,
    @SerializedName("salesToListPricePercent")
    val salesToListPricePercent: MarketTrendValue?,
    @SerializedName("medianSqFtListPrice")
    val medianSqFtListPrice: MarketTrendValue?,
    @SerializedName("medianSqFtSoldPrice")
    val medianSqFtSoldPrice: MarketTrendValue?,
    @SerializedName("streetAddress")
    val streetAddress: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state")
    val state: String?,
)
