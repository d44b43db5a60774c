/*
 * Closed set of navigation events for the login screens, so a when over them can be exhaustive.
 */
package com.ixmemex.android.login.presentation

/**
 * Navigation signals for the login screens.
 */
sealed class LoginRouter {
    object OpenRegisterScreen : LoginRouter()
    object OpenTermsOfUseScreen : LoginRouter()
    object OpenPrivacyPolicyScreen : LoginRouter()
    object OpenFacebookForLogin : LoginRouter()
    object OpenLoginScreen : LoginRouter()
    object OpenAppleForLogin : LoginRouter()
    /**
     * Only the reset-password event carries data, the email; the others are singletons needing no
     * fields.
     */
    data class OpenResetPwdScreen(val email: String) : LoginRouter()
    object DismissLoadingDialog: LoginRouter()
    object CloseLoginScreen: LoginRouter()
    object CloseAfterAppleLogin: LoginRouter()
}
