/*
 * Sealed set of command values, so a `when` over SearchRouter can cover every subclass; four data
 * classes carry a message, property id, listing key or sort number.
 */
package com.ixmemex.android.home.search.presentation

sealed class SearchRouter {
    data class TempToast(val message: String) : SearchRouter()
    data class OpenPublicRecordActivity(val propertyId: String) : SearchRouter()
    data class OpenListingDetailActivity(val listingKey: String) : SearchRouter()
    data class OpenSortOptionsBottonSheet(val sortId: Int) : SearchRouter()

    /**
     * These payload-free plain classes compare by identity, so no two instances are equal.
     */
    class ShowAppRatingPopup : SearchRouter()
    class CloseKeyboard : SearchRouter()
    class OpenSaveSearchDialog : SearchRouter()
    class OpenLoginScreen : SearchRouter()
    class OpenSearchSuggestionsScreen : SearchRouter()
    class OpenFiltersScreen : SearchRouter()
}
