package com.ixmemex.android.commutetime.data

/**
 * Data class for Predictions information
 */
data class EntityInfo(
    val predictions: List<PredictionData>? = listOf()
) {
    /**
     * Method return only place information from prediction list
     */
    fun getPredictionsList(): List<String> {
        // Null or empty predictions give an empty list; entries with a null description are
        // skipped.
        val list = mutableListOf<String>()
        if (!predictions.isNullOrEmpty()) {
            for (info in predictions) {
                info.description?.let { list.add(it) }
            }
        }
        return list
    }
}
