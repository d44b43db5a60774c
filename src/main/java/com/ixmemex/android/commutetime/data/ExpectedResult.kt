package com.ixmemex.android.commutetime.data

/**
 * Result from server.
 */
data class ExpectedResult(
    val entity: EntityInfo? = EntityInfo(),
    val errorMessages: List<Any>? = listOf(),
    val isSuccess: Boolean? = false,
    val items: List<Any>? = listOf(),
    val page: Int? = 0,
    val pageCount: Int? = 0,
    val pageSize: Int? = 0,
    val totalCount: Int? = 0
)
