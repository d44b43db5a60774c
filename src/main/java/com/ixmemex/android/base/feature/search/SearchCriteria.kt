/*
 * Pairs a search type with a map zoom level as value-compared data.
 */
package com.ixmemex.android.base.feature.search

data class SearchCriteria(val searchType: SearchType, val zoom: Int) {

}
