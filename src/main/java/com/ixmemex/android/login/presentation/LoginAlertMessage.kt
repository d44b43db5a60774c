/*
 * Two login outcomes, success or cancel; plain classes compare by identity.
 */
package com.ixmemex.android.login.presentation

sealed class LoginAlertMessage {
    class LoginSuccessful: LoginAlertMessage()
    class LoginCancelled: LoginAlertMessage()
}
