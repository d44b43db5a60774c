package com.ixmemex.android.register.presentation

/**
 * Navigation signals for the register screen.
 */
sealed class RegisterRouter {
    object CloseRegisterScreen : RegisterRouter()
    object OpenTermsOfUseScreen : RegisterRouter()
    object OpenPrivacyPolicyScreen : RegisterRouter()
    object OpenFacebookForLogin : RegisterRouter()
    object OpenAlertDialog : RegisterRouter()
}
