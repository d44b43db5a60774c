/*
 * True carries the key of a listing to save on success; False carries none.
 */
package com.ixmemex.android.base.feature.search.presentation

sealed class ShouldSaveListingOnSuccess {
    data class True(val listingKey: String) : ShouldSaveListingOnSuccess()
    class False : ShouldSaveListingOnSuccess()
}
