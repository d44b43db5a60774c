/*
 * Tells the UI either to show a dialog with given content or to dismiss it.
 */
package com.ixmemex.android.base.util.presentation

sealed class AlertDialog {
    data class Show(val content: AlertDialogContent) : AlertDialog()
    object Dismiss : AlertDialog()
}
