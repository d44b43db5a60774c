/*
 * Holds the request body that carries the zip code sent to the median sales endpoint.
 */
package com.ixmemex.android.base.feature.mediansales.data

data class MedianSalesParams(
    val zip: String
)
