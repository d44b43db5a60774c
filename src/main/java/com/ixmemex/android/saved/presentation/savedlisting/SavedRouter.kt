/*
 * Closed set of navigation targets, whose single case opens the login screen.
 */
package com.ixmemex.android.saved.presentation.savedlisting

sealed class SavedRouter {

    class OpenLoginScreenToDisplaySavedListings : SavedRouter()
}
