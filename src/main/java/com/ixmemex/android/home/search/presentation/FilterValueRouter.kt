/*
 * A filter value is either reset or updated to a new string.
 */
package com.ixmemex.android.home.search.presentation

sealed class FilterValueRouter {
    class ResetFilterValue :
        FilterValueRouter()

    data class UpdateFilterValue(val filterValue: String) :
        FilterValueRouter()
}
