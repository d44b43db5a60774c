/*
 * Models a map search reply, which Gson fills from the JSON keys "clusters", "count" and
 * "listings" as named in the annotations.
 */
package com.ixmemex.android.base.feature.listing.data

import com.google.gson.annotations.SerializedName

data class MapClustersResponse(@SerializedName("clusters") val clusters: List<Cluster>,
                               @SerializedName("count") val listingsCount: Int,
                               @SerializedName("listings") val listings: List<ListingResponse>)
