/*
 * Models a directions reply wrapping one DirectionResult; every field is nullable but defaults to
 * zero, false or an empty result.
 */
package com.ixmemex.android.base.feature.commute.data

data class DirectionResponse(
        val creationOptions: Int? = 0,
        val id: Int? = 0,
        val isCanceled: Boolean? = false,
        val isCompleted: Boolean? = false,
        val isFaulted: Boolean? = false,
        val result: DirectionResult? = DirectionResult(),
        val status: Int? = 0
)
