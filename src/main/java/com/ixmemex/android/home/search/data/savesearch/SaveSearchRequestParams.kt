/*
 * Holds the body posted when saving a search: name, description, criteria and email flags, all
 * nullable.
 */
package com.ixmemex.android.home.search.data.savesearch

import com.ixmemex.android.base.feature.listing.data.SearchRequestParams

data class SaveSearchRequestParams(
    val name: String?,
    val description: String?,
    val criteria: SearchRequestParams?,
    val SendEmailMileStoneFlags: Any?
)
