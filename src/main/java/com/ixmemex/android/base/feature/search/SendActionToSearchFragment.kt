/*
 * Callback contract for opening the map or passing untyped search params.
 */
package com.ixmemex.android.base.feature.search

interface SendActionToSearchFragment {
    fun openMapFragment()
    fun sendSearchRequestParams (any: Any?)
}
