/*
 * Names the two location alert dialogs: user permission and location provider.
 */
package com.ixmemex.android.home.search.presentation

enum class AlertDialogType {
    LOCATION_USER_PERMISSION,
    LOCATION_PROVIDER,
}
