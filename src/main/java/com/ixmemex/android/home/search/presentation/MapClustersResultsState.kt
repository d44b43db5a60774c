/*
 * Holds map results: nullable clusters, nullable listing cards keyed by string in insertion order,
 * and a count.
 */
package com.ixmemex.android.home.search.presentation

import com.ixmemex.android.base.feature.listing.data.Cluster
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel

data class MapClustersResultsState(
    val clusters: List<Cluster>?,
    val listings: LinkedHashMap<String, ListingCardViewModel>?,
    val listingsCount: Int,
)
