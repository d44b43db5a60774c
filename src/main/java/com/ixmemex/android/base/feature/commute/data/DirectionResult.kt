/*
 * Carries a directions payload: EntityDirection entries, error messages, a success flag and paging
 * counts, all defaulting to empty, false or zero.
 */
package com.ixmemex.android.base.feature.commute.data

data class DirectionResult(
        val entity: List<EntityDirection>? = emptyList(),
        val errorMessages: List<Any>? = emptyList(),
        val isSuccess: Boolean? = false,
        val items: List<Any>? = emptyList(),
        val page: Int? = 0,
        val pageCount: Int? = 0,
        val pageSize: Int? = 0,
        val totalCount: Int? = 0
)
