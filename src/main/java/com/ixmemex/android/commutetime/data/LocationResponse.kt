package com.ixmemex.android.commutetime.data

/**
 * Location information response from server.
 */
data class LocationResponse(
    val creationOptions: Int? = 0,
    val id: Int? = 0,
    val isCanceled: Boolean? = false,
    val isCompleted: Boolean? = false,
    val isFaulted: Boolean? = false,
    val result: ExpectedResult? = ExpectedResult(),
    val status: Int? = 0
)
