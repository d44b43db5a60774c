/*
 * Ties a map Marker to its listing card data, position index and cluster flag.
 */
package com.ixmemex.android.home.search.data

import com.google.android.gms.maps.model.Marker

data class MarkerViewInfo(
    val marker: Marker,
    val listingCardViewData: LinkedHashMap<String, Any>,
    val index: Int,
    val isCluster: Boolean
)
