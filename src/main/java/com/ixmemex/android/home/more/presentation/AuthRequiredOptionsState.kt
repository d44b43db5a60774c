/*
 * Whether to show options needing a signed-in user, with the email to display.
 */
package com.ixmemex.android.home.more.presentation

sealed class AuthRequiredOptionsState {
    object Hide : AuthRequiredOptionsState()
    data class Show(val displayEmail: String = "") : AuthRequiredOptionsState()
}
