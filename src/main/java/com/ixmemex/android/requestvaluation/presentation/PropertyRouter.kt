/*
 * One-time UI commands: close the keyboard or show a short toast.
 */
package com.ixmemex.android.requestvaluation.presentation

sealed class PropertyRouter {

    class CloseKeyboard : PropertyRouter()

    data class TempToast(val message: String) : PropertyRouter()

}
