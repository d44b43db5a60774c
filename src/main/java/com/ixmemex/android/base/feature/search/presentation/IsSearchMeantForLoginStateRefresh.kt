/*
 * Sealed flag for a search that refreshes login state; True carries the listing-save choice.
 */
package com.ixmemex.android.base.feature.search.presentation

sealed class IsSearchMeantForLoginStateRefresh {
    data class True(val shouldSaveListingOnSuccess: ShouldSaveListingOnSuccess) :
        IsSearchMeantForLoginStateRefresh()

    class False : IsSearchMeantForLoginStateRefresh()
}
