/*
 * Navigation targets for the More screen; each case is a data-less singleton that names one screen
 * to open, except one that shows the account deletion dialog.
 */
package com.ixmemex.android.home.more.presentation

sealed class MoreRouter {
    object OpenLoginScreen : MoreRouter()
    object OpenSettingsScreen : MoreRouter()
    object OpenLegalScreen : MoreRouter()
    object OpenMortgageCalcScreen : MoreRouter()
    object OpenLegalDisclosureScreen : MoreRouter()
    object OpenSavedScreen : MoreRouter()
    object OpenNotificationSettingsScreen : MoreRouter()
    object OpenFeedbackScreen : MoreRouter()
    object OpenMostRecentScreen : MoreRouter()
    object ShowDeteleAccountDialog : MoreRouter()
    object OpenCookieManagerScreen : MoreRouter()

}
