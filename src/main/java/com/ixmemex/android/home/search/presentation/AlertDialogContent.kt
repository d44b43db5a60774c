/*
 * Pairs an alert dialog type with an optional untyped payload, null by default.
 */
package com.ixmemex.android.home.search.presentation

data class AlertDialogContent(
    val type: AlertDialogType,
    val extra: Any? = null
)
