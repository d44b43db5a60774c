/*
 * Closed set of navigation commands that the most recent view model posts to its router event.
 */
package com.ixmemex.android.home.mostrecent.presentation

sealed class MostRecentRouter {
    object GotoMapScreen : MostRecentRouter()
    object ReloadInfo : MostRecentRouter()
}
