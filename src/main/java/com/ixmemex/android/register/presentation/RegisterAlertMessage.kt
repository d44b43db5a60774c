package com.ixmemex.android.register.presentation

/**
 * Plain classes rather than objects, so each alert is a distinct instance.
 */
sealed class RegisterAlertMessage {
    class RegisterSuccessful : RegisterAlertMessage()
    class RegisterCancelled : RegisterAlertMessage()
    class FacebookLoginSuccessful : RegisterAlertMessage()
    class FacebookLoginCancelled : RegisterAlertMessage()
}
