package com.ixmemex.android.commutetime.data

/**
 * Prediction information response from server.
 */
data class PredictionData(
    val description: String? = "",
    val types: List<String>? = listOf()
)
